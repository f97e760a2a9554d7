/*
 * Keeps the activity and dialog given at construction; onClick only calls dismiss on that dialog
 * and changes nothing else.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.tool.file.filemanager.activities.MainActivity;

/**
 * Cancel of the delete dialog: the dialog closes and nothing is deleted.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
