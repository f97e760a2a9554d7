/*
 * A plain row with an id, a connection type and a duration in milliseconds.
 */
package com.obrazo.sdk.database;

/**
 * Time (ms) spent on one kind of connection between two coverage measurements.
 */
public class ConnectionTimePassive {
    public long id;
    public ConnectionType connectionType;
    public long duration;
}
