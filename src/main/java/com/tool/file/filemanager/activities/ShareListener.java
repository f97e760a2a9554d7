/*
 * Shares the files selected in the music activity, or shows the share-limit toast when more than
 * 100 are selected.
 */
package com.tool.file.filemanager.activities;

import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class ShareListener implements View.OnClickListener {

    public final MusicActivity musicActivity;

    public ShareListener(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<FileEntry> selected = this.musicActivity.adapter.collectSelectedFiles();
        ArrayList<File> arrayList = new ArrayList<>();
        Iterator<FileEntry> it = selected.iterator();
        while (it.hasNext()) {
            // Each selected entry is turned into a File from its path string.
            arrayList.add(new File(it.next().path));
        }
        // Exactly 100 files is still allowed; 101 shows the toast and shares nothing.
        if (arrayList.size() > 100) {
            Toast.makeText(this.musicActivity, this.musicActivity.getResources().getString(R.string.share_limit), Toast.LENGTH_SHORT).show();
        } else {
            FileOpener.shareFiles(arrayList, this.musicActivity);
        }
    }

}
