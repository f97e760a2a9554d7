/*
 * When run, deletes one stored server entry, identified by name and path, through MainActivity's
 * storageDatabase. It does no thread switching itself, so its caller decides which thread runs the
 * deletion.
 */
package com.google.firebase.concurrent;

import com.tool.file.filemanager.activities.MainActivity;

/**
 * Background step of the file browser. Kind 1: a server connection was deleted from the drawer,
 * so its stored row (name, path) is removed.
 */
public final class i implements Runnable {
    public final Object owner;
    /** The server's name. */
    public final String name;
    /** The server's path. */
    public final String path;
    public final int kind;

    public i(Object owner, String name, String path, int kind) {
        this.owner = owner;
        this.name = name;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            // Every kind, not only 1, reaches this branch, so owner must always be a MainActivity.
            default:
                ((MainActivity) owner).storageDatabase.removeServerEntry(name, path);
                break;
        }
    }
}
