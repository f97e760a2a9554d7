/*
 * Confirms the language screen. It finds the selected entry in the adapter, stores its code and
 * display name in preferences, switches the app's locale to that code, and then asks the activity
 * to open the next screen. With no selection, or an empty or null list, English ("en") is stored
 * instead.
 */
package com.tool.file.filemanager.activities;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

import com.tool.file.filemanager.Modelclass.PathEntry;
import com.tool.file.filemanager.adapters.LanguageAdapter;

import java.util.List;
import java.util.Locale;

public final class LanguageConfirmClickListener implements View.OnClickListener {
    public final LanguageSelectActivity activity;

    public final LanguageAdapter adapter;

    public LanguageConfirmClickListener(final LanguageSelectActivity _activity, final LanguageAdapter adapter) {
        activity = _activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        final LanguageSelectActivity _activity = activity;

        // This static flag is set before anything else, so it is true even when the locale switch
        // below fails.
        PreferencesActivity.languageChanged = true;
        List<PathEntry> languageEntries = adapter.languages;
        PathEntry selectedItem = null;
        // The first entry marked selected wins; any later selected entries are ignored.
        if (languageEntries != null && languageEntries.size() > 0) {
            for (PathEntry langEntry : languageEntries) {
                if (langEntry.selected) {
                    selectedItem = langEntry;
                    break;
                }
            }
        }
        if (selectedItem != null) {
            // In PathEntry, name holds the language code and path holds the display name, matching
            // the "en"/"English" pair in the fallback.
            _activity.prefsHelper.editor.putString("selected_language", selectedItem.name);
            // commit writes synchronously, so the getString below reads back the value that was
            // just stored.
            _activity.prefsHelper.editor.commit();

            _activity.prefsHelper.editor.putString("selected_language_name", selectedItem.path);
            _activity.prefsHelper.editor.commit();
        } else {
            _activity.prefsHelper.editor.putString("selected_language", "en");
            _activity.prefsHelper.editor.commit();

            _activity.prefsHelper.editor.putString("selected_language_name", "English");
            _activity.prefsHelper.editor.commit();
        }

        String lang = "";
        try {
            lang = _activity.prefsHelper.preferences.getString("selected_language", "");
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);

            Resources resources = _activity.getResources();

            Configuration config = resources.getConfiguration();
            config.locale = locale;
            config.setLayoutDirection(locale);

            // The context returned here is not kept; the change takes effect in this activity
            // through updateConfiguration below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                _activity.createConfigurationContext(config);

            _activity.getResources().updateConfiguration(config, _activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

        _activity.openNextScreen();
    }
}
