/*
 * Confirms the exit dialog. It dismisses the dialog, then calls finishAffinity, which finishes
 * this activity and those below it in the task that share its affinity.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final Home_activity_main activity;

    public final Dialog dialog;

    public ExitDialogClickListener(final Home_activity_main _activity, final Dialog materialDialog) {
        activity = _activity;
        dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
