/*
 * Both methods pass the intent straight to Context.startService; start is the same call under a
 * shorter name.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the file-operation services.
 */
public final class ServiceStarter {

    private ServiceStarter() {
    }

    public static void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    public static void start(Context context, Intent intent) {
        startService(context, intent);
    }
}
