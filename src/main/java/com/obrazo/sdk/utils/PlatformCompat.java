package com.obrazo.sdk.utils;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.os.RemoteException;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Every wrapped call needs API level 23 or higher, so callers must check the level first.
 */
public final class PlatformCompat {
    public static int getColorCompat(int i, Context context) {
        return context.getColor(i);
    }

    public static NetworkStats queryNetworkSummary(NetworkStatsManager networkStatsManager, long j, long j2) throws RemoteException {
        // Network type 1 is ConnectivityManager.TYPE_WIFI; j and j2 are start and end times in
        // epoch milliseconds.
        return networkStatsManager.querySummary(1, null, j, j2);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int i, TextPaint textPaint, int i2) {
        // Lays out the text from index 0 up to i, wrapped at width i2.
        return StaticLayout.Builder.obtain(charSequence, 0, i, textPaint, i2);
    }

    public static void applyEncryptionPaddings(KeyGenParameterSpec.Builder builder, String[] strArr) {
        builder.setEncryptionPaddings(strArr);
    }
}
