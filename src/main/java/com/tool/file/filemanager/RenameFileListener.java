package com.tool.file.filemanager;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tool.file.filemanager.filesystem.FileNameValidator;

import java.io.File;

/**
 * Renames the file to the typed name plus the extension label, then rescans the new path.
 */
public final class RenameFileListener implements View.OnClickListener {
    public final Documents_list activity;
    public final EditText nameInput;
    public final TextView extensionView;
    public final File file;
    public final Dialog dialog;

    public RenameFileListener(Documents_list activity, EditText nameInput, TextView extensionView, File file, Dialog dialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.extensionView = extensionView;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String[] paths = new String[1];
        String name = nameInput.getText().toString();
        TextView extensionView = this.extensionView;
        Log.e("Documents_list", "rename tv_extaion: " + extensionView.getText().toString());
        File file = this.file;
        // Example: "/docs/a.pdf" with "b" typed and label ".pdf" gives "/docs/b.pdf"; an empty
        // or invalid name is refused.
        if (!FileNameValidator.isValid(name)) {
            Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show();
            return;
        }
        File renamed = new File(file.getParent() + "/" + name + extensionView.getText().toString());
        // Another file's name is refused (renameTo would replace that file), and a failed rename
        // is told; else the new path is scanned, and the dialog closes from the scan callback.
        if ((renamed.exists() && !renamed.equals(file)) || !file.renameTo(renamed)) {
            Toast.makeText(activity, renamed.exists() ? R.string.fileexist : R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        paths[0] = renamed.getPath();
        RenameScanListener scanListener = new RenameScanListener(this);
        MediaScannerConnection.scanFile(activity, paths, null, scanListener);
    }
}
