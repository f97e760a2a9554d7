/*
 * Generic subclass whose constructor forwards its four arguments to the superclass constructor in
 * the same order and adds nothing else.
 */
package com.tool.file.filemanager;

import android.content.Context;

/**
 * Glide request builder type of the storage list (FileAdapter.requestBuilder).
 */
public class ImageRequest<TranscodeType> extends com.bumptech.glide.p {
    public ImageRequest(com.bumptech.glide.c_2 glide, com.bumptech.glide.q requestManager, Class transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
