/*
 * Saves the FTP timeout typed into a dialog under "ftp_timeout" in the fragment's shared
 * preferences, falling back to 600 when the text is empty or is not an integer. The dialog is
 * closed afterwards in either case.
 */
package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class FtpTimeoutChangeListener implements View.OnClickListener {


    public final FtpServerFragment fragment;
    public final EditText timeoutInput;
    public final Dialog dialog;

    public FtpTimeoutChangeListener(FtpServerFragment ftpServerFragment, EditText editText, Dialog dialog) {
        this.fragment = ftpServerFragment;
        this.timeoutInput = editText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The first parse only checks the text; the number is parsed again below when it is saved.
        boolean valid = false;
        try {
            Integer.parseInt(this.timeoutInput.getText().toString());
            valid = true;
        } catch (NumberFormatException unused) {
        }
        // For example, "" and "abc" both store 600, while "30" stores 30.
        if (this.timeoutInput.getText().length() == 0 || !valid) {
            this.fragment.sharedPrefs.edit().putInt("ftp_timeout", 600).apply();
        } else {
            this.fragment.sharedPrefs.edit().putInt("ftp_timeout", Integer.valueOf(this.timeoutInput.getText().toString()).intValue()).apply();
        }
        // Only the dialog is closed here; this listener holds no popup.
        this.dialog.dismiss();
    }
}
