/*
 * A plain holder with public fields and no logic; whoever builds the music list fills them, and
 * nothing here checks them.
 */
package com.tool.file.filemanager.adapters.data;

/**
 * One song of the music screen: its file, name and title, when it was added (ms) and its size.
 * selectable is the screen's selection mode and selected the row's check state.
 */
public class AudioItem {
    public String path;
    public String name;
    public String title;
    public long dateAdded;
    public long size;
    public boolean selected;
    public boolean selectable;
}
