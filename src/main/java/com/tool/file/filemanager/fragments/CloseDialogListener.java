/*
 * Click listener that dismisses the one dialog it was built with, whatever view was clicked; it
 * keeps no other state.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
