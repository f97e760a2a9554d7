/*
 * Immutable pair of a file path and its password marker, both set once in the constructor and read
 * as public final fields.
 */
package com.tool.file.filemanager.database.models;

/**
 * An encrypted (.aze) file and the password marker it was encrypted with: "fingerprint",
 * "master", or the password itself.
 */
public class EncryptedEntry {
    public final String path;
    public final String password;

    public EncryptedEntry(String path, String password) {
        this.path = path;
        this.password = password;
    }
}
