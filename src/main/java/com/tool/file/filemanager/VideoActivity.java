package com.tool.file.filemanager;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.tool.file.filemanager.activities.superclasses.BaseActivity2;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.utils.FileDeleteHelper;

import java.io.File;
import java.util.List;

/**
 * The video gallery.
 */
public class VideoActivity extends BaseActivity2 {
    /**
     * Set by screens that change which files are hidden (HideActivity on back), so that the video
     * list is loaded again.
     */
    public static boolean refreshNeeded;
    /** The videos as last loaded. */
    public List<MediaItem> videoList;

    /**
     * Started once a delete is confirmed (with the list of videos): deletes every selected video
     * of the list and tells the media store that the file is gone.
     */
    public class VideoListTask extends AsyncTask<List, Void, Void> {
        @Override
        protected Void doInBackground(List... lists) {
            for (Object entry : lists[0]) {
                MediaItem item = (MediaItem) entry;
                if (item != null && item.selected) {
                    File file = new File(item.path);
                    if (FileDeleteHelper.deleteFile(VideoActivity.this, file)) {
                        MediaScannerConnection.scanFile(VideoActivity.this, new String[]{file.getPath()}, null, null);
                    }
                }
            }
            return null;
        }
    }
}
