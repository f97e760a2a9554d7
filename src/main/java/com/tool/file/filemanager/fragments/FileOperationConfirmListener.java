/*
 * Confirms a rename typed into a dialog. It reads the new name, adds a trailing slash for SMB
 * folders, and then picks the open mode and parent folder for the rename from a check on
 * MainActivity.typeData. It sends the request through the activity's fileOperations and then
 * closes the dialog and clears the toolbar selection.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.v0;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileType;

public final class FileOperationConfirmListener implements View.OnClickListener {
    public final FileListFragment fragment;
    public final EditText nameInput;
    public final FileInfo file;
    public final Dialog dialog;

    public FileOperationConfirmListener(FileListFragment fileListFragment, EditText editText, FileInfo file, Dialog dialog) {
        this.fragment = fileListFragment;
        this.nameInput = editText;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String newName = this.nameInput.getText().toString();
        // SMB folders need a trailing slash, so "docs" becomes "docs/"; files and local folders
        // keep the typed name.
        if (this.file.isSmb() && this.file.isDirectory && !newName.endsWith("/")) {
            newName = newName.concat("/");
        }
        
        // This is true when either v0.g check against the storage or extstorage strings passes, or
        // when typeData is exactly the Download folder path.
        boolean isMedia= v0.g(fragment,R.string.storage,MainActivity.typeData) || v0.g(fragment,R.string.extstorage,MainActivity.typeData) || MainActivity.typeData.equals("/storage/emulated/0/Download");
        if (!isMedia) {
            // Outside those locations the rename is sent as a plain FILE, and the target is the
            // file's own parent folder plus the new name.
            fragment.getMainActivity().fileOperations.rename(FileType.FILE, this.file.path, this.file.getFile().getParentFile() + "/" + newName, this.fragment.m(), this.fragment.getMainActivity().getBooleanPref("rootmode"));
        } else {
            MainActivity mainActivity=fragment.getMainActivity();
            // In those locations the fragment's current openMode and currentPath give the target's
            // type and parent folder, in place of the file's parent.
            mainActivity.fileOperations.rename(fragment.openMode, this.file.path, fragment.currentPath + "/" + newName, this.fragment.m(), fragment.getMainActivity().getBooleanPref("rootmode"));
        }
        this.dialog.dismiss();
        // The selection is cleared only after the rename request is sent and the dialog is closed.
        this.fragment.getMainActivity().setToolbarSelection(0, false);
    }
}
