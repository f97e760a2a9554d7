package com.tool.file.filemanager;

import com.tool.file.filemanager.activities.superclasses.BaseActivity2;
import com.tool.file.filemanager.adapters.data.MediaItem;

import java.util.ArrayList;

/**
 * The image gallery. Its lists are static so that the image viewer (Open_image_activity), started
 * from a tapped photo, pages through the same entries.
 */
public class ImagesActivity extends BaseActivity2 {
    /**
     * The gallery's entries in shown order: date headers and photos (type 2). The viewer keeps the
     * photos and indexes this list with the position it was started with.
     */
    public static final ArrayList<MediaItem> imageList = new ArrayList<>();
    /**
     * The entries as the grid shows them, indexed like imageList; the viewer's first title comes
     * from here.
     */
    public static final ArrayList<MediaItem> items = new ArrayList<>();
}
