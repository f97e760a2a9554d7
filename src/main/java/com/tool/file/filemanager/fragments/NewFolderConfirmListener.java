package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.file.filemanager.activities.MainActivity;

import java.io.File;
import java.util.ArrayList;

  /**
   * Creates a file in `parentPath` from the typed name and the extension label.
   */
  public final class NewFolderConfirmListener implements View.OnClickListener {

    public final EditText nameInput;
    public final String parentPath;
    public final TextView extensionView;
    public final ArrayList files;
    public final Dialog dialog;

    public NewFolderConfirmListener(EditText editText, String str, TextView textView, ArrayList arrayList, Dialog dialog) {
        this.nameInput = editText;
        this.parentPath = str;
        this.extensionView = textView;
        this.files = arrayList;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String obj = this.nameInput.getText().toString();
        // For example, "/sdcard" + "notes" + ".txt" gives "/sdcard/notes.txt". The name is used
        // without any checks.
        String str = this.parentPath + "/" + obj + this.extensionView.getText().toString();

        ArrayList arrayList = this.files;

        // MainActivity.instance must already be set when this runs.
        MainActivity.instance.fileOperations.compressFiles(new File(str), arrayList);

        this.dialog.dismiss();
    }
}
