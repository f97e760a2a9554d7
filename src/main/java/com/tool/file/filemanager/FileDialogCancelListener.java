/*
 * Click handler whose only effect is to dismiss the dialog it received at construction; the
 * clicked view is never read.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that only dismisses the given dialog.
 */
public final class FileDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public FileDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
