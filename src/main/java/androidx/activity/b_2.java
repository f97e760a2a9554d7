package androidx.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.util.JsonReader;

import androidx.arch.core.util.Function;

import com.afollestad.materialdialogs.g;
import com.afollestad.materialdialogs.j;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.logging.HttpLoggingInterceptor;

public final class b_2 implements Function,
        com.google.android.datatransport.runtime.scheduling.persistence.q.a_2,
        com.google.firebase.crashlytics.internal.model.serialization.a_2.a_3, HttpLoggingInterceptor.Logger, g.h {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }

    @Override
    public void log(String message) {
        com.pelmelix.m2sdk.network.d_2.log(message);
    }

    /**
     * Stores under keyType, replacing any earlier entry for that key.
     */
    public static void k(String key, HashMap hashMap, String keyType) {
        hashMap.put(keyType, new org.spongycastle.pqc.crypto.xmss.d_2(key));
    }

    /**
     * For example g(4, 3, 100, 2) = 100 + 12 + 2 = 114; long overflow wraps silently.
     */
    public static long g(long offset, long index, long base, long limit) {
        return base + offset * index + limit;
    }

    /**
     * Resolves the dialog theme; mode index 2 is light only between 7:00 and 17:59.
     */
    public static final j b(int mode) {
        // f throws for settings outside 1 to 5, so this method throws too. Index 4 falls to the
        // default and gives LIGHT.
        switch (f(mode)) {
            case 0:
            default:
                return j.LIGHT;
            case 1:
                return j.DARK;
            case 2: {
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                return hour <= 6 || 18 <= hour ? j.DARK : j.LIGHT;
            }
            case 3:
                return j.DARK;
        }
    }

    /**
     * Takes a setting from 1 to 5. Index 2 follows the stored "isSystemDarkMode" flag, which gives
     * 1 when the flag is absent.
     */
    public static final int d(int switchOn, Context context) {
        switch (f(switchOn)) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isSystemDarkMode", false) ? 2 : 1;
            case 3:
                return 5;
            case 4:
                return 3;
        }
        return 1;
    }

    /**
     * Same mapping as d, but it takes the index directly and the caller's preferences. Values
     * outside 0 to 4 give 1.
     */
    public static int e(int theme, SharedPreferences sharedPreferences) {
        switch (theme) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return sharedPreferences.getBoolean("isSystemDarkMode", false) ? 2 : 1;
            case 3:
                return 5;
            case 4:
                return 3;
        }
        return 1;
    }

    /**
     * Maps a theme setting from 1 to 5 to its mode index; other values throw.
     */
    public static int f(int mode) {
        switch (mode) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 4;
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                // Callers b and d let this exception pass through.
                throw new NullPointerException();
        }
    }

    public static String h(String prefix, androidx.room.util.c_2 first, String separator, androidx.room.util.c_2 second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String i(StringBuilder builder, int value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String j(StringBuilder builder, List list, char suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void c(g dialog) {
        dialog.dismiss();
    }

    @Override
    public final Object a(JsonReader object) {
        return com.google.firebase.crashlytics.internal.model.serialization.a_2.a(object);
    }

    @Override
    public final Object apply(Object object) {
        // Field a picks the behaviour: 3 maps a list, and every other value tests a cursor.
        switch (this.a) {
            default:
                // True when the cursor has at least one row. The cursor is not closed here.
                return ((Cursor) object).getCount() > 0 ? Boolean.TRUE : Boolean.FALSE;
            case 3:
                List list = (List) object;
                ArrayList arrayList = null;
                // A null list yields null, not an empty list.
                if (list != null) {
                    arrayList = new ArrayList(kotlin.collections.l.C(list, 10));
                    Iterator<androidx.work.impl.model.t.b_2> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // Every element must be a t.b_2; any other type throws ClassCastException
                        // here.
                        arrayList.add(iterator.next().a());
                    }
                }
                return arrayList;
        }
    }
}
