/*
 * Switches the activity's resources to the language code saved under "selected_language" in the
 * "rateus" preferences. AskPermissionActivity calls it before setContentView. Any exception is
 * printed and ignored, so the current locale stays in place.
 */
package com.tool.file.filemanager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class LocaleHelper {

    public static void applyLanguage(Activity activity) {
        try {
            android.content.SharedPreferences prefs = activity.getSharedPreferences(
                    "rateus",
                    Context.MODE_PRIVATE);

            String lang = prefs.getString("selected_language", "");
            // With no language chosen yet, the device's language stays.
            if (lang.isEmpty()) {
                return;
            }
            Locale locale = new Locale(lang);
            // Also changes the JVM default, so locale-dependent formatting elsewhere in the
            // process follows the choice.
            Locale.setDefault(locale);
            
            Configuration config = activity.getResources().getConfiguration();
            config.locale = locale;
            config.setLayoutDirection(locale); // handle RTL attributes dynamically

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.createConfigurationContext(config);
            }
            // Updates the activity's own Resources in place, so later string lookups and inflation
            // use the new locale and layout direction.
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Same as applyLanguage (the file browser's name for it). */
    public static void applyLocale(Activity activity) {
        applyLanguage(activity);
    }
}
