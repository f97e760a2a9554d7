/*
 * Wraps a path string and a FileType. Local checks (exists, isFolder, size) go through
 * java.io.File, while isRemote, decided by URI scheme prefix, short-circuits them for SMB, SSH,
 * OTG and cloud paths. generateMode recomputes mode and type from the path through
 * FileLocation.modeOf. Listing goes through FileFactory.listDirectory with a callback, and
 * listFiles collects what that callback receives into a list.
 */
package com.tool.file.filemanager.filesystem;

import android.content.Context;

import com.tool.file.filemanager.utils.FileSizeUtils;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;

/**
 * A path together with where it lives (local, root, SMB, SFTP, OTG, cloud). Only local and root
 * paths are read from disk here; the other kinds are reported as remote.
 */
public class FileEntry {
    public String path;
    /** Where the path lives; type and mode name the same thing for different callers. */
    public FileType type;
    public FileType mode;

    /**
     * type and mode start out equal to the given value.
     */
    public FileEntry(FileType mode, String path) {
        this.path = path;
        this.mode = mode;
        this.type = mode;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        String p = path;
        // Drops one trailing slash so a folder path still yields its last segment. For example,
        // "/sdcard/Download/" gives "Download". "/" is kept as it is, and the substring after its
        // slash is "". A name with no slash, such as "notes.txt", comes back whole because
        // lastIndexOf returns -1.
        if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public File toFile() {
        return new File(path);
    }

    /** True for SMB, SFTP, OTG and cloud paths, whose content is not on this device's disk. */
    public boolean isRemote() {
        String p = path == null ? "" : path;
        return p.startsWith("smb://") || p.startsWith("ssh://") || p.startsWith("otg://")
                || p.startsWith("gdrive://") || p.startsWith("dropbox://") || p.startsWith("box://")
                || p.startsWith("onedrive://");
    }

    public boolean isSmb() {
        return path != null && path.startsWith("smb://");
    }

    /** Bytes of the local file (of everything under a folder); 0 for remote ones. */
    public long getSize() throws jcifs.smb.a0 {
        // A remote path returns 0 before any File is created.
        return isRemote() ? 0L : FileSizeUtils.sizeOf(new File(path));
    }

    /** Whether the path is a folder (the hidden-files list shows folders with their own icon). */
    public boolean isFolder(Context context) {
        // A remote path returns false without any network access. A local path that does not exist
        // also gives false through File.isDirectory.
        return !isRemote() && new File(path).isDirectory();
    }

    /** Whether a folder's path ends with '/': SMB folders do. */
    public boolean needsTrailingSlash() {
        return isSmb();
    }

    /** Free bytes where the path lives. */
    public long getUsableSpace() {
        return new File(path).getUsableSpace();
    }

    /** Hands each entry of this folder to callback (paths the user hid are left out). */
    public void forEachChild(Context context, boolean showHidden, com.tool.file.filemanager.utils.FileFoundCallback callback) {
        FileFactory.listDirectory(path, false, showHidden, null, callback);
    }

    public java.util.ArrayList<FileInfo> listFiles(Context context, boolean showHidden) {
        java.util.ArrayList<FileInfo> files = new java.util.ArrayList<>();
        // Adds each FileInfo through ArrayList.add as the callback. The returned list holds
        // whatever forEachChild delivered before it returned.
        forEachChild(context, showHidden, files::add);
        return files;
    }

    public boolean exists() {
        // A remote path always reports false here, even if it exists on its server.
        return !isRemote() && new File(path).exists();
    }

    /** Picks the mode from the path's scheme; plain paths are local files. */
    public void generateMode(Context context) {
        mode = FileLocation.modeOf(path);
        // Sets both fields from the same value, so type and mode match after this call.
        type = mode;
    }
}
