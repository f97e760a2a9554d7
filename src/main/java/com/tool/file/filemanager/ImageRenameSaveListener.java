/*
 * Save handler of the gallery's rename dialog. It reads the typed base name and rejects it with a
 * toast if FileNameValidator refuses it. Otherwise it adds the extension label and asks the
 * gallery's FileActions to rename the entry within its own parent folder, passing the root-mode
 * preference along. A rejected name leaves the dialog open so the user can correct it; an accepted
 * one closes it.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.utils.FileActions;
import com.tool.file.filemanager.utils.FileType;

public final class ImageRenameSaveListener implements View.OnClickListener {

    public final ImagesActivity activity;
    public final EditText nameInput;
    public final TextView extensionView;
    public final FileInfo entry;
    public final Dialog dialog;

    public ImageRenameSaveListener(ImagesActivity activity, EditText nameInput, TextView extensionView, FileInfo entry, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.extensionView = extensionView;
        this.entry = entry;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FileInfo entry = this.entry;
        // Read at click time, so edits made after the dialog opened are included.
        String nameOnly = nameInput.getText().toString();
        // The typed name is checked before the extension label is appended to it, as documents do.
        if (!FileNameValidator.isValid(nameOnly)) {
            Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: typed "beach" with the label ".jpg" gives "beach.jpg"; an empty label leaves
        // the typed name unchanged.
        nameOnly += extensionView.getText().toString();
        // A '/' is added only when the entry needs one, is a directory and the name lacks one.
        // Example: directory "docs" becomes "docs/"; a file stays "docs".
        String resultName = entry.needsTrailingSlash() && entry.isDirectory && !nameOnly.endsWith("/") ? nameOnly + "/" : nameOnly;
        // The gallery's own FileActions instance, created once together with the activity.
        FileActions fileOperations2 = this.activity.fileOperations;
        FileType FILE = FileType.FILE;
        String path = entry.path;
        // The target is the parent directory, '/', and the typed name with its extension. The type
        // is always FILE, even for directories. The dialog closes right after rename is called,
        // whatever its result.
        fileOperations2.rename(FILE, path, entry.getFile().getParentFile() + "/" + resultName, this.activity, this.activity.getBooleanPreference("rootmode"));
        dialog.dismiss();
    }
}
