/*
 * Serves as the save button's listener in FileListFragment's compress dialog. It holds the
 * dialog's name field and extension label, the checked files and the current directory. On click
 * it builds the archive path, starts compression through MainActivity.instance.fileOperations and
 * closes the dialog.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.file.filemanager.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;

  /**
   * Compresses `files` into an archive in `parentPath`, named from the typed name and the extension
   * label.
   */
  public final class CompressConfirmListener implements View.OnClickListener {

    public final EditText nameInput;
    public final String parentPath;
    public final TextView extensionView;
    public final ArrayList files;
    public final Dialog dialog;

    public CompressConfirmListener(EditText nameInput, String parentPath, TextView extensionView, ArrayList files, Dialog dialog) {
        this.nameInput = nameInput;
        this.parentPath = parentPath;
        this.extensionView = extensionView;
        this.files = files;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String name = this.nameInput.getText().toString();
        // For example, "/sdcard" + "notes" + ".txt" gives "/sdcard/notes.txt". The name is used
        // without any checks.
        String path = this.parentPath + "/" + name + this.extensionView.getText().toString();

        // MainActivity.instance must already be set when this runs.
        MainActivity.instance.fileOperations.compressFiles(new File(path), this.files);

        // Dismiss runs only after compressFiles has returned, so an exception thrown by
        // compressFiles leaves the dialog open.
        this.dialog.dismiss();
    }
}
