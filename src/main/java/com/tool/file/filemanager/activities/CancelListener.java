/*
 * On any click of its view, dismisses the dialog passed to its constructor; it holds no other
 * state.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class CancelListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

}
