/*
 * Turns the stored master password back into text by Base64-decoding it and reading the bytes as
 * UTF-8.
 */
package com.tool.file.filemanager.utils.files;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * The master password preference ("crypt_password") is kept Base64-encoded.
 */
public final class PasswordUtil {

    private PasswordUtil() {
    }

    /** The master password from its stored form. */
    public static String decryptPassword(Context context, String stored) throws GeneralSecurityException, IOException {
        try {
            // For example "YWJj" gives "abc". Malformed Base64 makes Base64.decode throw
            // IllegalArgumentException, which is rethrown as IOException.
            return new String(Base64.decode(stored, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IOException("Bad stored password", e);
        }
    }
}
