/*
 * Dialog dismiss handler: every click, from any view, just dismisses the dialog passed to the
 * constructor.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it was built with.
 */
public final class ImagesDialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    public ImagesDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
