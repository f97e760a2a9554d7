// Short name used by the app for concurrent-trees' ConcurrentRadixTree: field b is the root node,
// d(key) is the tree search (its result c_3), a(key, value) is put.
package com.googlecode.concurrenttrees.radix;

import com.googlecode.concurrenttrees.radix.node.Node;
import com.googlecode.concurrenttrees.radix.node.NodeFactory;
import com.googlecode.concurrenttrees.radix.node.a_2;
import com.googlecode.concurrenttrees.radix.node.concrete.DefaultCharArrayNodeFactory;

import java.util.List;

public class c_2<O> extends ConcurrentRadixTree<O> {
    /** The current root; the library replaces its root node on some writes, so it is re-read after each. */
    public volatile a_2 b;

    public c_2() {
        this(new DefaultCharArrayNodeFactory());
    }

    public c_2(NodeFactory nodeFactory) {
        super(new Factory(nodeFactory));
        b = (a_2) root;
    }

    public O a(CharSequence key, O value) {
        return put(key, value);
    }

    @Override
    public O put(CharSequence key, O value) {
        try {
            return super.put(key, value);
        } finally {
            b = (a_2) root;
        }
    }

    @Override
    public O putIfAbsent(CharSequence key, O value) {
        try {
            return super.putIfAbsent(key, value);
        } finally {
            b = (a_2) root;
        }
    }

    @Override
    public boolean remove(CharSequence key) {
        try {
            return super.remove(key);
        } finally {
            b = (a_2) root;
        }
    }

    public c_3 d(CharSequence key) {
        SearchResult result = searchTree(key);
        return new c_3((a_2) result.nodeFound, c_3.a_2.valueOf(result.classification.name()));
    }

    /** Result of d(key): b is the node found, g says how the key matched it. */
    public static final class c_3 {
        public final com.googlecode.concurrenttrees.radix.node.a_2 b;
        public final a_2 g;

        c_3(com.googlecode.concurrenttrees.radix.node.a_2 nodeFound, a_2 classification) {
            this.b = nodeFound;
            this.g = classification;
        }

        public enum a_2 {
            EXACT_MATCH,
            INCOMPLETE_MATCH_TO_END_OF_EDGE,
            INCOMPLETE_MATCH_TO_MIDDLE_OF_EDGE,
            KEY_ENDS_MID_EDGE,
            INVALID
        }
    }

    /** Makes every node of the tree an a_2 by wrapping the nodes of the given factory. */
    static final class Factory implements NodeFactory {
        private final NodeFactory nodes;

        Factory(NodeFactory nodes) {
            this.nodes = nodes;
        }

        @Override
        public Node createNode(CharSequence edgeCharacters, Object value, List<Node> childNodes, boolean isRoot) {
            return new TreeNode(nodes.createNode(edgeCharacters, value, childNodes, isRoot));
        }
    }

    static final class TreeNode implements a_2 {
        private final Node node;

        TreeNode(Node node) {
            this.node = node;
        }

        @Override
        public Character getIncomingEdgeFirstCharacter() {
            return node.getIncomingEdgeFirstCharacter();
        }

        @Override
        public CharSequence getIncomingEdge() {
            return node.getIncomingEdge();
        }

        @Override
        public Object getValue() {
            return node.getValue();
        }

        @Override
        public Node getOutgoingEdge(Character edgeFirstCharacter) {
            return node.getOutgoingEdge(edgeFirstCharacter);
        }

        @Override
        public void updateOutgoingEdge(Node childNode) {
            node.updateOutgoingEdge(childNode);
        }

        @Override
        public List<Node> getOutgoingEdges() {
            return node.getOutgoingEdges();
        }

        @Override
        public String toString() {
            return node.toString();
        }
    }
}
