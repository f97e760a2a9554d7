package com.bumptech.glide.load;

import java.io.File;

/**
 * An interface for writing data to a file.
 *
 * @param <T> The type of the data to write.
 */
public interface d_2<T> {
  /**
   * Writes the given data to the given file and returns true if the write completed successfully.
   *
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The options to apply when encoding.
   */
  boolean q(T data, File file, Options options);
}
