/*
 * Runs the confirm button of a dialog. Depending on mode, it either makes a tab's current folder
 * its root and saves the tabs, or asks for a runtime permission. Both paths dismiss the dialog
 * afterwards.
 */
package com.tool.file.filemanager.activities;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.fragments.FileListFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;

    public final BaseScreenActivity fragment;

    public final Object target;

    public final com.afollestad.materialdialogs.g dialog;

    public DialogActionClickListener(final BaseScreenActivity _fragment, final Object _object, final com.afollestad.materialdialogs.g _dialog, final int _mode) {
        mode = _mode;
        fragment = _fragment;
        target = _object;
        dialog = _dialog;
    }

    @Override
    public final void onClick(View view) {
        final com.afollestad.materialdialogs.g _dialog = dialog;
        final Object object = target;
        final BaseScreenActivity _fragment = fragment;

        // Mode 0 needs a MainActivity and a FileListFragment; it makes the fragment's current path
        // its root before saving tabs. Other modes treat target as a permission name and
        // request it.
        switch (mode) {
            case 0:
                final MainActivity _activity = (MainActivity) _fragment;
                final FileListFragment fileListFragment = ((FileListFragment) object);

                // The root must be updated before saveTabs runs, or the saved tab state would
                // still hold the old root.
                fileListFragment.rootPath = fileListFragment.currentPath;
                _activity.saveTabs();
                _dialog.dismiss();
                break;
            default:
                final String path = (String) object;
                // The result arrives in the activity's onRequestPermissionsResult with request
                // code 77, so the handler there must check for that same number.
                ActivityCompat.requestPermissions(_fragment, new String[]{path}, 77);
                _dialog.dismiss();
                break;
        }
    }
}
