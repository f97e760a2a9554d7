/*
 * Entry in a path listing with a fixed path, name and nesting depth; only the selected flag can
 * change, and it starts false.
 */
package com.tool.file.filemanager.Modelclass;

public final class PathEntry {
    public final String path;
    public final String name;
    public final int depth;
    public boolean selected;

    public PathEntry(String path, String name, int depth) {
        this.path = path;
        this.name = name;
        this.depth = depth;
        this.selected = false;
    }
}
