/*
 * One click listener that does one of two jobs, chosen by kind. With kind 0 it toggles the FTP
 * password text between two shown forms. With any other kind it deletes a sidebar bookmark from
 * the file operations, the database and the preference screen, then dismisses a dialog. The
 * untyped fields are cast to what each job needs.
 */
package com.tool.file.filemanager.fragments;

import android.preference.Preference;
import android.view.View;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarFoldersPreferences;

public final class PasswordToggleOrBookmarkListener implements View.OnClickListener {

    /**
     * 0 selects the password toggle, and any other value selects bookmark removal.
     */
    public final int kind;
    /**
     * For kind 0 this is an FtpServerFragment; otherwise it is a SidebarFoldersPreferences.
     */
    public final Object owner;
    /**
     * For kind 0 this is the String shown while the text is unmasked; otherwise it is the
     * Preference to remove.
     */
    public final Comparable key;
    /**
     * For kind 0 this is the text shown otherwise; in the other case it is the dialog that is
     * dismissed at the end.
     */
    public final Object extra;

    public PasswordToggleOrBookmarkListener(Object owner, Comparable key, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FtpServerFragment ftpActivity = (FtpServerFragment) owner;

                // If toggle to show or not password

                if (ftpActivity.binding.passwordText.getText().toString().contains("●")) {
                    // Text that contains "●" counts as masked, so the click shows key. Any other
                    // text is replaced with extra.
                    ftpActivity.binding.passwordText.setText(ftpActivity.getResources().getString(R.string.password) + ": " + (String) key);
                    ftpActivity.binding.passwordToggle.setImageDrawable(ftpActivity.getResources().getDrawable(2131231062));
                } else {
                    ftpActivity.binding.passwordText.setText(ftpActivity.getResources().getString(R.string.password) + ": " + (CharSequence) extra);
                    ftpActivity.binding.passwordToggle.setImageDrawable(ftpActivity.getResources().getDrawable(R.drawable.ic_eye_grey600_24dp));
                }

                break;
            default:
                SidebarFoldersPreferences preferences = (SidebarFoldersPreferences) owner;
                // The position must be read from `positionMap` before the key is removed from it at
                // the end.
                preferences.fileOperations.removeBookmark(preferences.positionMap.get((Preference) key));
                // The database entry to delete is built as a BOOKMARKS entry from the preference's
                // title and summary, so both must be non-null.
                preferences.repository.removeFromDatabase(new UtilitiesEntry(UtilitiesDatabase.EntryType.BOOKMARKS,
                        ((Preference) key).getTitle().toString(), ((Preference) key).getSummary().toString()));
                // The preference leaves the screen before its map entry is dropped, and the dialog
                // closes only after all of these removals.
                preferences.getPreferenceScreen().removePreference((Preference) key);
                preferences.positionMap.remove(key);
                ((com.afollestad.materialdialogs.g) extra).dismiss();
                break;
        }
    }
}
