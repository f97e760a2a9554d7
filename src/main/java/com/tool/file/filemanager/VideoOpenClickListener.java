/*
 * When clicked, opens the first entry of the item list from VideoActivity through FileOpener, then
 * sets the shared MainActivity.openedFromVideo flag to true.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;

public final class VideoOpenClickListener implements View.OnClickListener {
    public final VideoActivity activity;
    public final ArrayList items;

    public VideoOpenClickListener(VideoActivity activity, ArrayList arrayList) {
        this.activity = activity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view)
    {
        // The "texteditor_newstack" preference, false when unset, is passed as FileOpener's last
        // argument.
        boolean newintent = this.activity.preferences.getBoolean("texteditor_newstack", false);
        
        // Only element 0 is opened; an empty list makes get(0) throw IndexOutOfBoundsException.
        FileOpener.openFile(new File(((FileEntry) this.items.get(0)).path), this.activity, true, newintent);
        // ImageOpenClickListener sets this flag to false, so it tells whether the last open came
        // from the video screen.
        MainActivity.openedFromVideo = true;
    }
}
