/*
 * Holds the gallery and the list that grid positions index; it stores both and adds no behaviour
 * of its own, and ImageItemLongClickHandler reuses it.
 */
package com.tool.file.filemanager;

import com.tool.file.filemanager.adapters.ImageGridAdapter;

import java.util.List;

/**
 * What a tap on a photo of the gallery's grid reaches (ImageGridAdapter.clickCallback): the
 * gallery, and the list that the tapped position indexes.
 */
public class ImageItemClickHandler implements ImageGridAdapter.ItemClickCallback {
    public final ImagesActivity activity;
    /**
     * onCreate passes the static imageList itself, so this list always matches what the grid
     * currently shows.
     */
    public final List items;

    public ImageItemClickHandler(ImagesActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
