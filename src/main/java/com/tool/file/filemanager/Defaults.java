package com.tool.file.filemanager;

/**
 * Intent extra keys that the screens read. imagesKeyName is the key under which the gallery
 * (ImageGridAdapter) tells the image viewer where it was started from.
 */
public final class Defaults {
    public static final String imagesKeyName = AppGlobals.sourceExtraKey;
}
