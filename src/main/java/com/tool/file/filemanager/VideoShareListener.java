/*
 * Shares the videos selected on the video screen through ShareHelper, turning each entry's path
 * into a File. More than 100 files are refused with a share limit toast, and nothing is sent.
 */
package com.tool.file.filemanager;

import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.ShareHelper;

import java.io.File;
import java.util.ArrayList;

public final class VideoShareListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoShareListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        ArrayList<FileEntry> selected = activity.videoAdapter.getSelectedItems();
        ArrayList<File> files = new ArrayList<>();
        for (FileEntry entry : selected) {
            files.add(new File(entry.path));
        }
        // Example: 150 selected shows the toast, while 100 or fewer are shared.
        if (files.size() > 100) {
            Toast.makeText(activity, activity.getResources().getString(R.string.share_limit), Toast.LENGTH_SHORT).show();
        } else {
            ShareHelper.shareFiles(files, activity);
        }
    }
}
