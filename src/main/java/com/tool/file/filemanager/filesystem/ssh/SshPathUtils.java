package com.tool.file.filemanager.filesystem.ssh;

/**
 * The form in which an SFTP address is kept in the sftp table.
 */
public final class SshPathUtils {

    private SshPathUtils() {
    }

    /** Addresses are stored as entered. */
    public static String toStoredPath(String path) {
        return path;
    }
}
