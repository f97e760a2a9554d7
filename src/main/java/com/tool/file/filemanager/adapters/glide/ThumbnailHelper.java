/*
 * Links each row to the image view whose size a thumbnail is loaded at: views is keyed by slot
 * number, filled through registerView, and read back through the slot the provider picks for a
 * position.
 */
package com.tool.file.filemanager.adapters.glide;

import android.util.SparseArray;
import android.view.View;

import com.tool.file.filemanager.adapters.data.ThumbnailSource;

/**
 * Knows, for the rows of a list, which image view shows their thumbnail: the adapter registers one
 * view per slot when it creates a row and tells, through ViewTypeProvider, the slot a position
 * uses. The size of that view is the size a thumbnail is loaded at.
 */
public final class ThumbnailHelper {
    public final ViewTypeProvider provider;
    public final SparseArray<View> views = new SparseArray<>();
    /** Set once the adapter has registered every slot. */
    public boolean viewsRegistered;

    /** The slot of the thumbnail of a row. */
    public interface ViewTypeProvider {
        int viewTypeFor(ThumbnailSource source, int position);
    }

    public ThumbnailHelper(ViewTypeProvider provider) {
        this.provider = provider;
    }

    /** Registers the image view of a slot; the first one registered for a slot is kept. */
    public final void registerView(View view, int slot) {
        // A second registration for a slot is ignored, whatever view it carries, so recycled rows
        // never replace the first view.
        if (views.get(slot) == null) views.put(slot, view);
    }

    /** The view a row's thumbnail is shown in, or null before the rows exist. */
    public final View viewFor(ThumbnailSource source, int position) {
        // A slot that was never registered gives null from the SparseArray, so callers must handle
        // a missing view.
        return views.get(provider.viewTypeFor(source, position));
    }
}
