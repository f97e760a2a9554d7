// Short name used by the app for Glide's engine Resource.
package com.bumptech.glide.load.engine;

public interface v<Z> extends Resource<Z> {
}
