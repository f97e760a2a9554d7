/*
 * Each call starts from request.copy(), so request must be set before the first row asks for its
 * icon.
 */
package com.tool.file.filemanager.adapters.glide;

import android.graphics.drawable.Drawable;

import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.adapters.data.ThumbnailSource;

import java.util.ArrayList;

/**
 * Builds the Glide request of a row's icon: a file thumbnail for a path source, otherwise its
 * drawable. sources holds one source per row (null for rows without one).
 */
public final class ThumbnailLoader {
    public GlideRequestBuilder<Drawable> request;
    public ArrayList<ThumbnailSource> sources;

    /** A new request for the source, placeholder shown while it loads. */
    public final com.bumptech.glide.p request(ThumbnailSource source) {
        GlideRequestBuilder<Drawable> copy = request.copy();
        copy.t(source.placeholder);
        // A path source whose path is null is handled like a resource source and gets only its
        // drawable.
        if (source.type == ThumbnailSource.TYPE_PATH && source.path != null) {
            return copy.U(source.path);
        }
        return copy.T(source.placeholder);
    }
}
