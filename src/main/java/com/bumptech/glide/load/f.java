/*
 * Asks a list of header parsers in turn for an image's orientation or type, stopping at the first
 * definite answer. The stream methods set a mark once and reset after every parser, so each parser
 * reads from the same first byte. The ByteBuffer method calls a_2.c on the buffer after each
 * parser instead.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.resource.bitmap.z;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** Utility methods for using {@link ImageHeaderParser}s. */
public final class f {

  // 5 MB read limit for the marked stream.
  private static final int MARK_POSITION = 5 * 1024 * 1024;

  // Returns -1 when no parser can determine the orientation.
  public static int a(
      ArrayList parsers,
      InputStream is,
      com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
      throws IOException {
    if (is == null) {
      return -1;
    }
    // mark and reset are used below, so a stream without mark support is wrapped in z before
    // anything is read.
    if (!is.markSupported()) {
      is = new z(is, byteArrayPool);
    }
    // Under the InputStream contract, a parser that reads past this 5 MB limit may leave the mark
    // invalid for the reset that follows.
    is.mark(MARK_POSITION);

    int orientation = -1;
    for (Object item : parsers) {
      ImageHeaderParser parser = (ImageHeaderParser) item;
      try {
        orientation = parser.getOrientation(is, byteArrayPool);
        if (orientation != -1) {
          break;
        }
      } finally {
        // Runs even when a parser throws, so the exception propagates with the stream back at the
        // mark.
        is.reset();
      }
    }

    return orientation;
  }

  public static ImageType b(
      List<ImageHeaderParser> parsers,
      InputStream is,
      com.bumptech.glide.load.engine.bitmap_recycle.b_2 byteArrayPool)
      throws IOException {
    if (is == null) {
      return UNKNOWN;
    }
    if (!is.markSupported()) {
      is = new z(is, byteArrayPool);
    }
    is.mark(MARK_POSITION);
    for (ImageHeaderParser parser : parsers) {
      try {
        ImageType type = parser.getType(is);
        if (type != UNKNOWN) {
          return type;
        }
      } finally {
        is.reset();
      }
    }

    // Also reached with an empty parser list, and when every parser answers UNKNOWN.
    return UNKNOWN;
  }

  public static ImageType c(
      List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
    if (buffer == null) {
      return UNKNOWN;
    }
    for (ImageHeaderParser parser : parsers) {
      try {
        ImageType type = parser.getType(buffer);
        if (type != UNKNOWN) {
          return type;
        }
      } finally {
        com.bumptech.glide.util.a_2.c(buffer);
      }
    }

    return UNKNOWN;
  }
}
