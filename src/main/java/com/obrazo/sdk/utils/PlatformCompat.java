/*
 * Groups static pass-through wrappers around platform calls from newer Android APIs, so callers
 * reach them through one class. None of them checks or changes its arguments, so platform
 * exceptions, such as RemoteException from the network stats query, reach the caller.
 */
package com.obrazo.sdk.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.RemoteException;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class PlatformCompat {
    public static int getColorCompat(int colorRes, Context context) {
        // Context.getColor needs API level 23 or later.
        return context.getColor(colorRes);
    }

    /**
     * Uses TYPE_WIFI with a null subscriber id, so the summary covers Wi-Fi usage over the given
     * time window.
     */
    public static NetworkStats queryNetworkSummary(NetworkStatsManager networkStatsManager, long startTime, long endTime) throws RemoteException {
        // The start and end times are in epoch milliseconds.
        return networkStatsManager.querySummary(ConnectivityManager.TYPE_WIFI, null, startTime, endTime);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence text, int end, TextPaint textPaint, int width) {
        // Lays out the text from index 0 up to end, wrapped at width.
        return StaticLayout.Builder.obtain(text, 0, end, textPaint, width);
    }

    public static void applyEncryptionPaddings(KeyGenParameterSpec.Builder builder, String[] paddings) {
        builder.setEncryptionPaddings(paddings);
    }
}
