/*
 * Maps a stored string back by comparing it with each constant's value: "cellular" gives CELLULAR,
 * while "CELLULAR", an unknown string or null gives null.
 */
package com.obrazo.sdk.database;

/**
 * Turns a stored connection type value back into its ConnectionType (null stays null).
 */
public final class ConnectionTypeConverter {
    public ConnectionType fromValue(String value) {
        for (ConnectionType type : ConnectionType.values()) {
            if (type.value.equals(value)) return type;
        }
        return null;
    }
}
