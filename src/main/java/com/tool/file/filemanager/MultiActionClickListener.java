/*
 * One click handler whose behaviour depends on kind. A kind of 0 runs the permission start button;
 * any other value shows an instructions dialog for an InfoDialogFragment. target must be the
 * object that matches the kind, or the cast throws ClassCastException.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

/**
 * Click listener shared by two screens.
 * kind 0 = AskPermissionActivity start button
 * other kinds = InfoDialogFragment instructions button
 */
public final class MultiActionClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0: {
                // AskPermissionActivity: start button
                AskPermissionActivity activity = (AskPermissionActivity) target;
                android.content.SharedPreferences prefs = activity.getSharedPreferences("rateus", Context.MODE_PRIVATE);
                // Number of finished notification prompts, stored by StoragePermissionListener
                // under this key exactly as spelled.
                int permissionCount = prefs.getInt("PURMISSION_COUNT", 0);
                // Only the first two taps go through the notification prompt. For example, a count
                // of 1 prompts and the listener stores 2, so the next tap goes straight to
                // storage.
                if (permissionCount < 2) {

                    // POST_NOTIFICATIONS exists only from Android 13. Below that version, the
                    // storage request runs at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withContext(activity)
                                .withPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
                                .withListener(new StoragePermissionListener(activity, permissionCount))
                                .check();
                        // Returns here because StoragePermissionListener calls
                        // requestStoragePermission after the prompt. Calling it here as well would
                        // run it twice.
                        return;
                    }

                    activity.requestStoragePermission();
                    return;
                }
                activity.requestStoragePermission();
                return;
            }
            default: {
                // InfoDialogFragment: shows the instructions dialog
                com.tool.file.filemanager.ui.dialogs.InfoDialogFragment fragment =
                        (com.tool.file.filemanager.ui.dialogs.InfoDialogFragment) target;
                // The fragment's host activity must be a ThemedActivity. Its accent color is
                // passed to the dialog builder below.
                int color = ((com.tool.file.filemanager.activities.superclasses.ThemedActivity) fragment.getActivity()).getAccentColor();
                Context context = fragment.context;
                com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(context);
                builder.a(context.getText(R.string.smb_instructions));
                builder.i(R.string.doit);
                builder.h(color);
                new com.afollestad.materialdialogs.g(builder).show();
                return;
            }
        }
    }
}
