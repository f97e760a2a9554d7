package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

/**
 * "File" in the floating button's chooser: closes the chooser and asks for the name of a new empty
 * file in the folder the current tab shows.
 */
public final class FileClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public FileClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        FolderClickListener.askName(activity, false);
    }
}
