/*
 * Click listener that closes the dialog it was built with; VideoPropertiesClickListener uses it
 * for its cancel button.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
