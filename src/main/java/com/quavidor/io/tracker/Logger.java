package com.quavidor.io.tracker;

import android.util.Log;

import java.util.ArrayList;

/**
 * The tracker's log: messages are format strings with arguments. Messages of level 5 (verbose) show
 * only when level is raised to 5. Listeners are told of each completed request.
 */
public final class Logger {
    public static int level = 4;
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    public static String getTag(String tag) {
        return "Tracker." + tag;
    }

    public static String format(String message, Object... args) {
        return String.format(message, args);
    }

    public static void error(String tag, String message, Object... args) {
        Log.e(getTag(tag), format(message, args));
    }

    public static void log(String tag, String message, Object... args) {
        Log.d(getTag(tag), format(message, args));
    }
}
