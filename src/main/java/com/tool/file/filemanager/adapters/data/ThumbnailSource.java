/*
 * Every field is fixed in the constructor except loaded and broken, the only mutable state, which
 * both start false.
 */
package com.tool.file.filemanager.adapters.data;

/**
 * What a row's icon is loaded from: a drawable resource (TYPE_RESOURCE) or a file path
 * (TYPE_PATH), with the drawable shown until it loads. loaded and broken record the outcome.
 */
public class ThumbnailSource {
    public static final int TYPE_RESOURCE = 0;
    public static final int TYPE_PATH = 1;

    public final int type;
    public final String path;
    public final int placeholder;
    /** The drawable, under the name the archive browser reads. */
    public final int iconRes;
    public boolean loaded = false;
    public boolean broken = false;

    public ThumbnailSource(int type, String path, int placeholder) {
        this.type = type;
        this.path = path;
        this.placeholder = placeholder;
        // iconRes always equals placeholder, so both names read the same drawable.
        this.iconRes = placeholder;
    }
}
