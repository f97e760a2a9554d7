package com.obrazo.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's preferences ("obrazo_sdk"). A value set is pending until the pool's writer has stored it;
 * reads see pending values first.
 */
public final class PreferencesManager {
    private static final PreferencesManager INSTANCE = new PreferencesManager();

    public final Map<String, Object> pendingValues = new ConcurrentHashMap<>();
    public Writer writer;
    public int autoMeasurementCount;
    public volatile boolean ready;
    private SharedPreferences preferences;

    public static PreferencesManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("obrazo_sdk", Context.MODE_PRIVATE);
        writer = new Writer(preferences);
    }

    public Object get(String key) {
        Object value = pendingValues.get(key);
        return value != null || preferences == null ? value : preferences.getAll().get(key);
    }

    public void put(String key, Object value) {
        pendingValues.put(key, value);
        ThreadPoolProvider.instance.submit(new TaskRunner(1, this));
    }

    public String getAuthToken() {
        return (String) get("authToken");
    }

    /** Collection was switched on by the SDK's start. */
    public boolean isCollectionEnabled() {
        return Boolean.TRUE.equals(get("collectionEnabled"));
    }

    /** Location updates are requested. */
    public boolean isTrackingEnabled() {
        return Boolean.TRUE.equals(get("trackingEnabled"));
    }

    /** The settings in force are known (from the server or stored). */
    public boolean isReady() {
        return ready;
    }

    public void setDeviceInfo(String model, String manufacturer, String brand) {
        put("model", model);
        put("manufacturer", manufacturer);
        put("brand", brand);
    }

    /** This installation's id, made on first use. */
    public synchronized String getDeviceId(Context context) {
        String id = (String) get("deviceId");
        if (id == null) {
            id = UUID.randomUUID().toString();
            put("deviceId", id);
        }
        return id;
    }

    /** Stores pending values and drops each one that was not changed meanwhile. */
    public static final class Writer {
        private final SharedPreferences preferences;

        Writer(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public synchronized void write(Map<String, Object> values) {
            // Only the values stored here are dropped: one set while storing stays pending.
            Map<String, Object> stored = new HashMap<>(values);
            SharedPreferences.Editor editor = preferences.edit();
            for (Map.Entry<String, Object> entry : stored.entrySet()) {
                if (entry.getValue() instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                else editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
            editor.commit();
            for (Map.Entry<String, Object> entry : stored.entrySet()) values.remove(entry.getKey(), entry.getValue());
        }
    }
}
