/*
 * Keeps a VideoActivity and an item list for VideoAdapter's click interface. It declares no
 * methods, so that interface leaves nothing abstract to implement here.
 */
package com.tool.file.filemanager;

import com.tool.file.filemanager.adapters.VideoAdapter;

import java.util.List;

public final class VideoSelectionListener implements VideoAdapter.OnItemClickListener {

    public final List items;
    public final VideoActivity activity;

    public VideoSelectionListener(VideoActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }
}
