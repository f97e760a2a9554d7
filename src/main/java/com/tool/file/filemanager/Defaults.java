/*
 * Re-exports one key from AppGlobals, so that callers share the same extra name.
 */
package com.tool.file.filemanager;

/**
 * Intent extra keys that the screens read. sourceExtraKey is the key under which the gallery
 * (ImageGridAdapter) tells the image viewer where it was started from.
 */
public final class Defaults {
    public static final String sourceExtraKey = AppGlobals.sourceExtraKey;
}
