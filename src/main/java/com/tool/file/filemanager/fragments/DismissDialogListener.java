package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Closes its dialog on click.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The fragment form used by the list's compress dialog; only the dialog is needed.
     */
    public DismissDialogListener(FileListFragment fragment, Dialog dialog) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
