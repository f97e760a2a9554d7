/*
 * Long-press counterpart of ImageItemClickHandler; its constructor only hands the gallery and the
 * list to that class.
 */
package com.tool.file.filemanager;

import com.tool.file.filemanager.adapters.ImageGridAdapter;

import java.util.List;

/** What a long press on a photo of the gallery's grid reaches (ImageGridAdapter.longClickCallback). */
public final class ImageItemLongClickHandler extends ImageItemClickHandler
        implements ImageGridAdapter.ItemLongClickCallback {
    public ImageItemLongClickHandler(ImagesActivity activity, List items) {
        super(activity, items);
    }
}
