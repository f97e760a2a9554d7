package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.v;

/**
 * An interface for writing data from some resource to some persistent data store.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface l<T> extends d_2<v<T>> {
  /**
   * Returns a c_2 for the given options; writing itself is inherited from d_2.
   */
  c_2 t(Options options);
}
