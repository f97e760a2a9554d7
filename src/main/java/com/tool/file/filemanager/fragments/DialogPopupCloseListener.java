/*
 * Click listener that closes a dialog and the popup window it came from, in that order, whatever
 * view was clicked. Both references are fixed at construction and never replaced.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

public final class DialogPopupCloseListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PopupWindow popup;

    public DialogPopupCloseListener(Dialog dialog, PopupWindow popupWindow) {
        this.dialog = dialog;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the popup, so a failure in the first call leaves the
        // popup open.
        this.dialog.dismiss();
        this.popup.dismiss();
    }
}
