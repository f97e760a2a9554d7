/*
 * Holds the gallery activity and the shown list it shares with the adapter, and onCreate installs
 * it as the adapter's long-click listener.
 */
package com.tool.file.filemanager;

import com.tool.file.filemanager.adapters.VideoAdapter;

import java.util.List;

/**
 * Long-click listener for the video list; keeps the activity and list it was built with.
 */
public final class VideoLongClickListener implements VideoAdapter.OnItemLongClickListener {
  public final VideoActivity activity;
  public final List items;

  public VideoLongClickListener(VideoActivity activity, List items)
  {
    this.activity = activity;
    this.items = items;
  }

}
