package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.utils.FileOperations2;
import com.tool.file.filemanager.utils.FileType;

public final class SaveRenameClickListener implements View.OnClickListener {

    public final ImagesActivity activity;
    public final EditText nameInput;
    public final FileEntry2 entry;
    public final Dialog dialog;

    public SaveRenameClickListener(ImagesActivity imagesActivity, EditText editText, FileEntry2 entry2, Dialog dialog2) {
        this.activity = imagesActivity;
        this.nameInput = editText;
        this.entry = entry2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        FileEntry2 entry = this.entry;
        String nameOnly = nameInput.getText().toString();
        // A '/' is added only when the entry needs one, is a directory and the name lacks one.
        // Example: directory "docs" becomes "docs/"; a file stays "docs".
        String resultName = entry.needsTrailingSlash() && entry.isDirectory && !nameOnly.endsWith("/") ? nameOnly + "/" : nameOnly;
        FileOperations2 fileOperations2 = this.activity.fileOperations;
        FileType FILE = FileType.FILE;
        String path = entry.path;
        // The target is the parent directory, '/', and the typed name. The type is always FILE,
        // even for directories. The dialog closes right after rename is called, whatever its
        // result.
        fileOperations2.rename(FILE, path, entry.getFile().getParentFile() + "/" + resultName, this.activity, this.activity.getBooleanPreference("rootmode"));
        dialog.dismiss();
    }
}
