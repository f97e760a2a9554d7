/*
 * When clicked, opens the first entry of the item list from ImagesActivity through FileOpener,
 * then clears the shared MainActivity.openedFromVideo flag.
 */
package com.tool.file.filemanager;

import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;

public final class ImageOpenClickListener implements View.OnClickListener {
    public final ImagesActivity activity;
    public final ArrayList items;

    public ImageOpenClickListener(ImagesActivity imagesActivity, ArrayList arrayList) {
        this.activity = imagesActivity;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // The "texteditor_newstack" preference, false when unset, is passed as FileOpener's last
        // argument.
        boolean newintent = this.activity.preferences.getBoolean("texteditor_newstack", false);
        
        // Only element 0 is opened; an empty list makes get(0) throw IndexOutOfBoundsException.
        FileOpener.openFile(new File(((FileEntry) this.items.get(0)).path), this.activity, true, newintent);
        // VideoOpenClickListener sets this flag to true, so it tells which screen opened a file
        // last.
        MainActivity.openedFromVideo = false;
    }
}
