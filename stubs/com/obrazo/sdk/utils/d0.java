// Short name used by the app for AndroidX Core's ContextCompat colour lookup from API 23: a(id, context) = context.getColor(id).
package com.obrazo.sdk.utils;

import android.content.Context;

public final class d0 {
    public static int a(int id, Context context) {
        return context.getColor(id);
    }
}
