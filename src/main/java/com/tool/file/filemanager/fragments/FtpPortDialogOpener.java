/*
 * Opens the dialog that changes the FTP port, started from a popup menu. It builds a new undimmed
 * dialog on each click and fills it with the stored port. It wires the change button to
 * FtpPortChangeListener and the cancel button to DialogPopupDismissListener, both sharing this
 * dialog and popup.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.v0;

import com.tool.file.filemanager.R;

public final class FtpPortDialogOpener implements View.OnClickListener {


    public final FtpServerFragment fragment;
    public final PopupWindow popup;

    public FtpPortDialogOpener(FtpServerFragment ftpServerFragment, PopupWindow popupWindow) {
        this.fragment = ftpServerFragment;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(fragment, R.style.Dummy_WideDialog80);
        WindowManager.LayoutParams attributes = v0.c(0, dialog.getWindow(), dialog);
        // A dim amount of 0 keeps the screen behind the dialog at full brightness.
        attributes.dimAmount = 0.0f;
        EditText editText = (EditText) androidx.appcompat.widget.d_2.i(dialog, attributes, R.drawable.bg_dialog,
                R.layout.ftp_fort_dialog, R.id.et_pname);
        TextView changeButton = dialog.findViewById(R.id.tv_change);
        TextView cancelButton = dialog.findViewById(R.id.tv_cancel);
        // The field shows the saved "ftpPort" value, or 2211 when none has been stored.
        editText.setText(Integer.toString(fragment.sharedPrefs.getInt("ftpPort", 2211)));
        // The change listener checks the port range and saves the value, then closes both windows.
        changeButton.setOnClickListener(new FtpPortChangeListener(fragment, editText, dialog, this.popup));
        cancelButton.setOnClickListener(new DialogPopupDismissListener(dialog, this.popup));
    }
}
