package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;

public final class ClearCacheDialogListener implements View.OnClickListener {

    public final SettingsActivity mainActivity;
    public final Dialog dialog;

    public ClearCacheDialogListener(SettingsActivity mainActivity2, Dialog dialog2) {
        this.mainActivity = mainActivity2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        // Runs fileOperations option 0, then closes the dialog.
        this.mainActivity.fileOperations.handleOption(0);
        this.dialog.dismiss();
    }

}
