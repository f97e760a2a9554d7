/*
 * On click, passes option 1 to the settings activity's file operations and then dismisses the
 * dialog, so the handler is called while the dialog is still open.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class ClearHistoryDialogListener implements View.OnClickListener {

    public final SettingsActivity settingsActivity;
    public final Dialog dialog;

    public ClearHistoryDialogListener(SettingsActivity settingsActivity, Dialog dialog) {
        this.settingsActivity = settingsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.settingsActivity.fileOperations.handleOption(1);
        this.dialog.dismiss();
    }

}
