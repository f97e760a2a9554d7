/*
 * Forwards to ColorUtils.formatDate, so file rows and other screens share one date pattern.
 */
package com.tool.file.filemanager.utils;

/** Dates as the file rows show them. */
public final class DateUtils {
    private DateUtils() {
    }

    public static String formatDate(long millis) {
        return ColorUtils.formatDate(millis);
    }
}
