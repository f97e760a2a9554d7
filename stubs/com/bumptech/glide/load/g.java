// Short name used by the app for Glide's Key.
package com.bumptech.glide.load;

public interface g extends Key {
}
