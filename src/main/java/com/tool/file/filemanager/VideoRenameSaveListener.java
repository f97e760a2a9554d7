/*
 * Reads the typed base name and rejects it with a toast if the validator refuses it or it is
 * empty. Otherwise it appends the extension shown beside the field and passes the old and new
 * paths to the activity's FileActions rename. The new path is built from the file's own parent
 * directory, so a rename never moves the entry to another folder.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.utils.FileType;

/**
 * Confirms the rename dialog. It validates the typed name, renames the entry within its parent
 * directory, and then closes the dialog.
 */
public final class VideoRenameSaveListener implements View.OnClickListener {
    public final EditText nameInput;
    public final TextView extensionView;
    public final FileInfo fileEntry;
    public final Dialog dialog;
    public final VideoActivity activity;

    public VideoRenameSaveListener(VideoActivity activity, EditText nameInput, TextView extensionView, FileInfo fileEntry, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.extensionView = extensionView;
        this.fileEntry = fileEntry;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Validity is checked before emptiness, so an empty field shows invalid_name whenever the
        // validator rejects it.
        if (!FileNameValidator.isValid(nameInput.getText().toString())) {
            Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show();
            return;
        } else if (nameInput.getText().toString().isEmpty()) {
            // Reached only when the validator accepted the text, so this catches an empty field
            // that the validator lets through.
            Toast.makeText(activity, R.string.field_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The extension comes from a separate view, so the user edits only the base name: typing
        // "clip" next to ".mp4" gives "clip.mp4".
        String rename = nameInput.getText().toString() + extensionView.getText();
        // add a trailing slash so that the renamed FileInfo stays a directory
        if (fileEntry.isRemote() && fileEntry.isDirectory && !rename.endsWith("/")) {
            rename += "/";
        }
        // The new path is parent + "/" + name + extension, so "a/b.txt" renamed to "c" becomes "a/c.txt".
        // Root mode comes from the rootmode preference.
        activity.fileOperations.rename(
                FileType.FILE,
                fileEntry.path, fileEntry.getFile().getParentFile() + "/" + rename,
                activity,
                activity.getBooleanPref("rootmode"));
        // The dialog is closed only when validation passes, so a rejected name leaves it open for
        // correction.
        dialog.dismiss();
    }

}
