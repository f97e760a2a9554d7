package com.bumptech.glide.load;

import android.text.TextUtils;

import java.security.MessageDigest;

/** A class allowing arbitrary key value pairs to be added as arguments to a given load. */
public final class Option<T> {
  /**
   * Shared updater that ignores its input, so options created by a() add nothing to a cache key.
   */
  public static final b_2<Object> e =
      new b_2<Object>() {
        @Override
        public void a(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final T a;
  public final String key;
  public final b_2<T> b;
  /**
   * Encoded key bytes, filled in lazily by Options; volatile so other threads see the bytes once
   * written.
   */
  public volatile byte[] d;

  /** Returns an option for the given key and default value whose updater does nothing. */
  @SuppressWarnings("unchecked")
  public static <T> Option<T> a(String key, T defaultValue) {
    return new Option<>(key, defaultValue, (b_2<T>) e);
  }

  public Option(String key, T value, b_2<T> updater) {
    // Rejects both null and empty keys.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.a = value;
    this.b = updater;
  }

  @Override
  public boolean equals(Object o) {
    // Only the key counts; options with equal keys but different defaults or updaters are equal.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * Updates a cache key with the key bytes of an option and the value set for it.
   *
   * @param <T> The type of the option's value.
   */
  public interface b_2<T> {
    void a(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
