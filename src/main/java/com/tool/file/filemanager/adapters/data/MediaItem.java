package com.tool.file.filemanager.adapters.data;

/**
 * One picture or video row of the media screens. type 2 marks a media file (other values are
 * header rows); selected is the row's check state.
 */
public class MediaItem {
    public String path;
    public String name;
    public int type;
    public boolean selected;
}
