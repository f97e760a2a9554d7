/*
 * Plain holder of one gallery or video row; the screens fill and read its public fields directly,
 * and selected changes as the user checks rows.
 */
package com.tool.file.filemanager.adapters.data;

/**
 * One picture or video row of the media screens. type (images) and viewType (videos) are 2 for a
 * media file and other values for a date header; date is the row's day in AppGlobals.dateFormat;
 * selected is the row's check state and selectionMode whether the screen is selecting.
 */
public class MediaItem {
    public String path;
    public String name;
    public String date;
    public int type;
    public int viewType;
    public boolean selected;
    public boolean selectionMode;
    /** "mm:ss" of a video. */
    public String duration;
    public long size;
}
