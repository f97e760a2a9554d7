/*
 * Builds document identities either from a path and a root id, or as a child of a listed entry.
 * Both constructors collapse repeated slashes, so fullPath keeps the form "rootId:path".
 */
package com.tool.file.filemanager.Cloud.NetworkFragment.Ftp;

import org.apache.commons.net.ftp.f;

/** A file or folder of a network root: its path on the server, and with the root's id (fullPath). */
public class NetworkDocument {
    public final String path;
    public final String fullPath;
    public final f file;
    public final boolean isDirectory;

    public NetworkDocument(String path, String rootId) {
        this.path = path.replaceAll("/+", "/");
        this.fullPath = rootId + ":" + this.path;
        this.file = null;
        this.isDirectory = this.path.endsWith("/");
    }

    public NetworkDocument(NetworkDocument parent, f file) {
        this.path = (parent.path + "/" + file.getName()).replaceAll("/+", "/");
        // Keeps the parent's prefix up to and including the first colon. Example: parent fullPath
        // "1:/a" and child "b" give path "/a/b" and fullPath "1:/a/b".
        this.fullPath = parent.fullPath.substring(0, parent.fullPath.indexOf(':') + 1) + this.path;
        this.file = file;
        this.isDirectory = file.a == 1;
    }
}
