/*
 * Each constant carries a lowercase string, and the database writes and reads that string rather
 * than the constant's name.
 */
package com.obrazo.sdk.database;

/**
 * The kind of network a measurement ran on; value is what the database and the server keep.
 */
public enum ConnectionType {
    WIFI("wifi"), CELLULAR("cellular"), NONE("none");

    public final String value;

    ConnectionType(String value) {
        this.value = value;
    }
}
