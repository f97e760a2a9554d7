/*
 * Handles one click in one of two ways, chosen by type. Type 0 treats the activity as a
 * SettingsActivity and calls onOptionSelected(false). Any other value treats it as an
 * FtpServerFragment and copies the URL text it currently shows to the clipboard.
 */
package com.tool.file.filemanager.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.tool.file.filemanager.fragments.FtpServerFragment;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;

public final class CopyFtpUrlClickListener implements View.OnClickListener {
    public final int type;

    public final SystemBarsActivity activity;

    public CopyFtpUrlClickListener(SystemBarsActivity _activity, final int _type) {
        type = _type;
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        final SystemBarsActivity _activity = activity;

        // The casts fail with ClassCastException if type does not match the activity passed to the
        // constructor.
        switch (type) {
            case 0:
                final SettingsActivity settingsActivity = (SettingsActivity) _activity;

                settingsActivity.onOptionSelected(false);
                break;
            default:
                final FtpServerFragment ftpServerActivity = (FtpServerFragment) _activity;

                // The text is read at click time, so it matches what the user sees, for example an
                // address that changed after the server restarted.
                String ftpAddress = ftpServerActivity.binding.urlText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) ftpServerActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "labelURL" is only the clip's description label; the pasted content is
                // ftpAddress.
                ClipData clip = ClipData.newPlainText("labelURL", ftpAddress);
                clipboard.setPrimaryClip(clip);
                break;
        }
    }
}
