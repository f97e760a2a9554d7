/*
 * Creates a shortcut for the first selected file's path; at least one file must be selected,
 * because get(0) throws on an empty list.
 */
package com.tool.file.filemanager.activities;

import android.view.View;

import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

public final class ShortcutListener implements View.OnClickListener {

    public final MusicActivity musicActivity;

    public ShortcutListener(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
    }

    @Override
    public final void onClick(View view) {
        FileEntry fileEntry = this.musicActivity.adapter.collectSelectedFiles().get(0);
        FileOpener.addShortcut(this.musicActivity, fileEntry.path);
    }

}
