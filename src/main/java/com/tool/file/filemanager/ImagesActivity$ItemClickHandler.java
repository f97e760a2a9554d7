package com.tool.file.filemanager;

import com.tool.file.filemanager.adapters.ImageGridAdapter;

import java.util.List;

/**
 * What a tap on a photo of the gallery's grid reaches (ImageGridAdapter.clickCallback): the
 * gallery, and the list that the tapped position indexes.
 */
public class ImagesActivity$ItemClickHandler implements ImageGridAdapter.ItemClickCallback {
    public final ImagesActivity this$0;
    public final List val$items;

    public ImagesActivity$ItemClickHandler(ImagesActivity activity, List items) {
        this$0 = activity;
        val$items = items;
    }
}
