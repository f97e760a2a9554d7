/*
 * Click listener that only dismisses the dialog it was built with; EditTextBottomSheet attaches it
 * to its negative button.
 */
package com.tool.file.filemanager.Bottomsheetfragments;

import android.app.Dialog;
import android.view.View;

public final class NegativeDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public NegativeDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
