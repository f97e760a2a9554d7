// Short name used by the app for concurrent-trees' ConcurrentInvertedRadixTree; its field a stands for
// the inner radix tree, whose a(key, value) is put.
package com.googlecode.concurrenttrees.radixinverted;

import com.googlecode.concurrenttrees.radix.node.NodeFactory;
import com.googlecode.concurrenttrees.radix.node.concrete.DefaultCharArrayNodeFactory;

public class a_2<O> extends ConcurrentInvertedRadixTree<O> {
    public final Tree a = new Tree();

    public a_2() {
        this(new DefaultCharArrayNodeFactory());
    }

    public a_2(NodeFactory nodeFactory) {
        super(nodeFactory);
    }

    public final class Tree {
        public O a(CharSequence key, O value) {
            return put(key, value);
        }
    }
}
