/*
 * Click handler that hands its stored file list to the activity's file operations for deletion,
 * then closes the dialog it was built with.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;

import java.util.ArrayList;

/**
 * Delete of the delete dialog: the files that DeleteDialogTask collected are deleted and the
 * dialog closes.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Kept as a raw list; onClick casts it to FileInfo elements.
     */
    public final ArrayList files;
    public final Dialog dialog;

    public DeleteClickListener(MainActivity activity, ArrayList files, Dialog dialog) {
        this.activity = activity;
        this.files = files;
        this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(View view) {
        activity.fileOperations.deleteFiles((ArrayList<FileInfo>) files);
        // Runs only after deleteFiles returns, so if that call throws, the dialog stays open.
        dialog.dismiss();
    }
}
