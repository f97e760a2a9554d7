// Short name used by the app for concurrent-trees' radix-tree Node; s() is getOutgoingEdges().
package com.googlecode.concurrenttrees.radix.node;

import java.util.List;

public interface a_2 extends Node {
    default List<Node> s() {
        return getOutgoingEdges();
    }
}
