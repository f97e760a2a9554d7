/*
 * A plain row with an id, a connection type and a duration in milliseconds.
 */
package com.obrazo.sdk.database;

/**
 * Time (ms) the app was in the foreground on one kind of connection.
 */
public class ConnectionTimeActive {
    public long id;
    public long duration;
    public ConnectionType connectionType;
}
