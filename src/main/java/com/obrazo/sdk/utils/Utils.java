package com.obrazo.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Utils {
    /** Reads and writes JSON with the transient fields (what the server sends beside the settings). */
    public static final Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

    private Utils() {
    }

    /** Whether the given number of minutes has passed since the given time. */
    public static boolean isPeriodElapsed(int minutes, long lastTime) {
        return System.currentTimeMillis() - lastTime >= minutes * 60000L;
    }

    /** SHA-256 of the text, in hex. */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
