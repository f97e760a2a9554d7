/*
 * Holds the option values for one load and writes them into a cache-key digest. c reads a value,
 * a(MessageDigest) hands each stored entry to its option's updater, and equality and hash come
 * straight from values.
 */
package com.bumptech.glide.load;

import java.security.MessageDigest;

/** A set of {@link Option Options} to apply to loads. */
public final class Options implements g {
  public final com.bumptech.glide.util.b_2<Option<?>, Object> values =
      new com.bumptech.glide.util.b_2<>();

  @SuppressWarnings("unchecked")
  public <T> T c(Option<T> option) {
    // An option never put into values yields the value its Option was built with.
    return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.a;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void a(MessageDigest messageDigest) {
    for (int i = 0; i < values.c; i++) {
      Option<?> key = values.i(i);
      Object value = values.m(i);

      Option.b_2<Object> updater = (Option.b_2<Object>) key.b;
      // Key bytes are encoded once per Option and kept in its volatile d, so later digests reuse
      // them; two threads racing here only repeat the same encoding.
      if (key.d == null) {
        key.d = key.key.getBytes(g.a);
      }
      byte[] keyBytes = key.d;
      updater.a(keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
