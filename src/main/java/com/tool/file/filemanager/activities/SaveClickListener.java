/*
 * Save button for a path dialog: writes the EditText's current text under zippath or extract_path,
 * chosen by isZip, then dismisses the dialog.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

public  final class SaveClickListener implements View.OnClickListener {
    public final boolean isZip;
    public final SharedPreferences preferences;
    public final EditText pathInput;
    public final Dialog dialog;

    public SaveClickListener(boolean zip, SharedPreferences p, EditText pathEDT, Dialog dialog) {
        this.isZip = zip;
        this.preferences = p;
        this.pathInput = pathEDT;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {


            // The text is saved as typed, with no trimming or checks.
            if (isZip) {
                preferences.edit().putString("zippath", pathInput.getText().toString()).apply();
            } else {
                preferences.edit().putString("extract_path", pathInput.getText().toString()).apply();
            }
            // Dismissal follows apply, which updates the preferences in memory at once and writes
            // them to disk in the background.
            dialog.dismiss();

    }
}
