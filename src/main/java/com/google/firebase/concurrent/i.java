package com.google.firebase.concurrent;

import com.tool.file.filemanager.activities.MainActivity;

/**
 * Background step of the file browser. Kind 1: a server connection was deleted from the drawer,
 * so its stored row (name, path) is removed.
 */
public final class i implements Runnable {
    public final Object owner;
    public final String a;
    public final String b;
    public final int kind;

    public i(Object owner, String a, String b, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
            default:
                // a is the server's name and b its path, as in the servers list {name, path}.
                ((MainActivity) owner).storageDatabase.removeServerEntry(a, b);
                break;
        }
    }
}
