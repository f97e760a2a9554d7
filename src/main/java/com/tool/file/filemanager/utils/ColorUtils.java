/*
 * Static helpers shared by the screens: resolving colour resources, painting the status bar,
 * fixing the screen orientation, stripping shell characters from incoming paths, and formatting
 * dates and byte counts as text. The date formats are shared static SimpleDateFormat instances
 * built with the default locale when the class loads.
 */
package com.tool.file.filemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the screens: colours, the status bar, date and size texts.
 */
public final class ColorUtils {

    /** Date of a file, e.g. "Mar 04, 2024". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    /** Date and time of a file, e.g. "Mar 04, 2024 09:15". */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());

    /** Date part of a hidden-files row ("date | size"), same pattern as dateFormat. */
    public static final SimpleDateFormat rowDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());

    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The system bar background flag must be set and status translucency cleared, or
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    /**
     * Keeps the screen in its current orientation while the activity serves a pick or share
     * request.
     */
    public static void disableScreenRotation(Activity activity) {
        // Uses the sensor variant of the current orientation, so the screen can still turn 180
        // degrees but cannot switch between portrait and landscape; any value other than
        // landscape, undefined included, locks to portrait.
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Removes shell control characters from a path or URI that came with another app's intent,
     * since paths may reach shell commands in root mode.
     */
    public static String sanitizeInput(String input) {
        // The character class removes &, |, ;, $, <, >, the backtick and the backslash anywhere in
        // the text, e.g. "a;b&c" becomes "abc"; all other characters, spaces included, stay.
        return input.replaceAll("[&|;$<>`\\\\]", "");
    }

    /** Date in milliseconds as text, e.g. "Mar 04, 2024". */
    public static String formatDate(long millis) {
        return dateFormat.format(new Date(millis));
    }

    /** Byte count as text, e.g. 1536 -> "1.5 KB". */
    public static String formatSize(long bytes) {
        // Values under 1024 stay in bytes with no decimal, e.g. 512 gives "512 B".
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB", "PB"};
        double value = bytes;
        int unit = -1;
        // Divides at least once, then keeps dividing while the value still reaches 1024 and a
        // larger unit exists: 1,572,864 gives 1536 KB, then 1.5 MB. Values beyond PB stay in PB,
        // e.g. 2048 PB.
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Formats with the default locale, so the decimal separator may be a comma.
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }

    /** Same text as formatSize. */
    public static String readableSize(long bytes) {
        return formatSize(bytes);
    }
}
