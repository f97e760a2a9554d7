package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tool.file.filemanager.R;

/**
 * Stores a new FTP port from the dialog input.
 */
public final class FtpPortChangeListener implements View.OnClickListener {


    public final FtpServerFragment fragment;
    public final EditText portInput;
    public final Dialog dialog;
    public final PopupWindow popup;

    public FtpPortChangeListener(FtpServerFragment ftpServerFragment, EditText editText, Dialog dialog, PopupWindow popupWindow) {
        this.fragment = ftpServerFragment;
        this.portInput = editText;
        this.dialog = dialog;
        this.popup = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        int port;
        try {
            port = Integer.parseInt(this.portInput.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input counts as an invalid port
            port = 0;
        }


        // Ports below 1024 or above 65535 are rejected, and so is empty or non-numeric input, which
        // was set to 0 above. Nothing is saved in that case.
        if (port < 1024 || port > 65535) {
            Toast.makeText(this.fragment.getApplicationContext(), R.string.ftp_port_change_error_invalid, Toast.LENGTH_SHORT).show();
        } else {
            // The port is stored before onPortChanged and refreshStatus run.
            this.fragment.sharedPrefs.edit().putInt("ftpPort", port).apply();
            this.fragment.onPortChanged();
            this.fragment.refreshStatus();
            Toast.makeText(this.fragment.getApplicationContext(), R.string.ftp_port_change_success, Toast.LENGTH_SHORT).show();
        }

        // Both the dialog and the popup close whatever the outcome.
        this.dialog.dismiss();
        this.popup.dismiss();
    }
}
