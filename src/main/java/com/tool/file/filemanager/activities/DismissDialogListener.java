/*
 * A click listener that only dismisses the dialog it was built with.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(final Dialog materialDialog) {
        dialog = materialDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
