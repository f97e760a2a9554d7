/*
 * Saves a new FTP root folder typed into a dialog. An existing directory is saved as "ftp_path" as
 * typed. Otherwise the parent of the typed path is saved, but only if that parent is an existing
 * directory. After a save the fragment's status is refreshed and a success toast is shown. If
 * neither path is a directory, only an error toast is shown. In every case the dialog and its
 * popup are closed.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tool.file.filemanager.R;

import java.io.File;

public final class FtpPathChangeListener implements View.OnClickListener {


    public final FtpServerFragment fragment;
    public final EditText pathInput;
    public final Dialog dialog;
    public final PopupWindow popup;

    public FtpPathChangeListener(FtpServerFragment ftpServerFragment, EditText editText, Dialog dialog, PopupWindow popupWindow) {
        this.fragment = ftpServerFragment;
        this.pathInput = editText;
        this.dialog = dialog;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        String typed = this.pathInput.getText().toString();
        File file = new File(typed);

        // A path that exists but is a plain file also goes to the fallback branch, so its folder
        // is saved.
        if (file.exists() && file.isDirectory()) {
            String path = file.getPath();
            // apply() updates the in-memory preferences at once, so refreshStatus below already
            // sees the new value.
            PreferenceManager.getDefaultSharedPreferences(this.fragment.getApplicationContext()).edit().putString("ftp_path", path).apply();
            this.fragment.refreshStatus();
            Toast.makeText(this.fragment.getApplicationContext(), R.string.ftp_path_change_success, Toast.LENGTH_SHORT).show();
        } else {
            // Fall back to the parent directory; a path without a parent is invalid
            String parent = file.getParent();
            // For example, "/sdcard/Music/new", which does not exist, falls back to
            // "/sdcard/Music". A bare name such as "abc" has no parent, so the result is null and
            // the path is rejected.
            File parentDir = parent != null ? new File(parent) : null;
            if (parentDir == null || !parentDir.exists() || !parentDir.isDirectory()) {
                Toast.makeText(this.fragment.getApplicationContext(), R.string.ftp_path_change_error_invalid, Toast.LENGTH_SHORT).show();
            } else {
                String parentPath = parentDir.getPath();
                // Only the parent is stored, never the typed path that did not exist.
                PreferenceManager.getDefaultSharedPreferences(this.fragment.getApplicationContext()).edit().putString("ftp_path", parentPath).apply();
                this.fragment.refreshStatus();
                Toast.makeText(this.fragment.getApplicationContext(), R.string.ftp_path_change_success, Toast.LENGTH_SHORT).show();
            }
        }
        // Both windows close on success and on error, so an invalid path must be typed again from
        // the popup.
        this.dialog.dismiss();
        this.popup.dismiss();
    }
}
