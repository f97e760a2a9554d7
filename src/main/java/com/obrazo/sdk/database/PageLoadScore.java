/*
 * The foreground measurement writes a row only when it knows a location, and deletes rows older
 * than seven days.
 */
package com.obrazo.sdk.database;

/**
 * The score of one round of page loads (100 = every page loaded at once) and where it was taken.
 */
public class PageLoadScore {
    public long id;
    public long timestamp;
    public double score;
    public double latitude;
    public double longitude;
}
