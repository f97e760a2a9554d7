/*
 * For each file selected in the music activity, starts a separate CreateNoMediaTask with that
 * file's path, then clears the selection.
 */
package com.tool.file.filemanager.activities;

import android.view.View;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.ArrayList;

public final class ExecuteSelectedListener implements View.OnClickListener {

    public final MusicActivity musicActivity;

    public ExecuteSelectedListener(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<FileEntry> selected = this.musicActivity.adapter.collectSelectedFiles();
        for (int i = 0; i < selected.size(); i++) {
            // With 3 selected files, 3 tasks are started, each with a one-element path array.
            String[] strArr = {selected.get(i).path};
            this.musicActivity.new CreateNoMediaTask().execute(strArr);
        }
        // The selection is cleared right after the tasks start, not after they finish.
        this.musicActivity.clearSelection();
    }

}
