/*
 * Lists the bookmarks from FileOperations.books as preferences below an entry that adds one,
 * reading the list while holding its lock. The add entry opens a name-and-path form and hands its
 * Save button to AdapterClickListener, together with both fields and the dialog. A tap on a
 * bookmark opens a dialog whose negative button goes to PasswordToggleOrBookmarkListener with the
 * tapped preference. positionMap links each listed preference back to its index in books.
 */
package com.tool.file.filemanager.fragments.preference_fragments;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.b_2;
import com.afollestad.materialdialogs.g;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.AdapterClickListener;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.fragments.PasswordToggleOrBookmarkListener;
import com.tool.file.filemanager.ui.views.preference.BookmarkPreference;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Section 2 of PreferencesActivity: the folders shown in the sidebar, i.e. the bookmarks, each
 * with its name as title and its path as summary, and an entry that adds one (AdapterClickListener).
 * A tap on a bookmark offers to remove it.
 */
public class SidebarFoldersPreferences extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    public final FileOperations fileOperations = FileOperations.getInstance();
    public final UtilitiesDatabase repository = AppConfig.getInstance().database;
    /** Each bookmark's preference and its index in the bookmarks. */
    public final Map<Preference, Integer> positionMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        Preference add = new Preference(getActivity());
        add.setTitle(R.string.addtobook);
        add.setOnPreferenceClickListener(preference -> {
            // Inflated with a null parent because the view becomes the dialog's custom view.
            View form = getActivity().getLayoutInflater().inflate(R.layout.dialog_bookmark, null);
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).title(R.string.addtobook)
                    .customView(form, false).positiveText(R.string.save).negativeText(R.string.cancel).show();
            // Set after show(), on the shown dialog's positive button; the two fields go along so
            // the listener can read what was typed.
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new AdapterClickListener(this,
                    (AppCompatEditText) form.findViewById(R.id.et_name), (AppCompatEditText) form.findViewById(R.id.et_path), dialog));
            return true;
        });
        screen.addPreference(add);
        // books is locked for the whole loop, so code that also locks it cannot change it while
        // the preferences are built.
        synchronized (fileOperations.books) {
            for (String[] bookmark : fileOperations.books) {
                Preference preference = new BookmarkPreference(getActivity());
                preference.setTitle(bookmark[0]);
                preference.setSummary(bookmark[1]);
                preference.setOnPreferenceClickListener(this);
                // The map's current size is used as the index, so bookmarks get 0, 1, 2 … in books
                // order; the add entry is never put in the map.
                positionMap.put(preference, positionMap.size());
                screen.addPreference(preference);
            }
        }
        setPreferenceScreen(screen);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The bookmark's name and path become the title and message; e() sets the negative
        // button's text, which is why the listener below goes on NEGATIVE.
        g dialog = new g(new g.a_2(getActivity()).j(preference.getTitle()).a(preference.getSummary()).e(R.string.delete));
        dialog.show();
        dialog.c(b_2.NEGATIVE).setOnClickListener(new PasswordToggleOrBookmarkListener(this, preference, dialog, 1));
        return true;
    }
}
