// Short name used by the app for Glide's RequestManagerTreeNode.
package com.bumptech.glide.manager;

public interface p extends RequestManagerTreeNode {
}
