/*
 * Click listener that closes a dialog and then its popup window, whatever view was clicked. The
 * FTP port dialog in this package uses it for its cancel button.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

public final class DialogPopupDismissListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PopupWindow popup;

    public DialogPopupDismissListener(Dialog dialog, PopupWindow popupWindow) {
        this.dialog = dialog;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.popup.dismiss();
    }
}
