package com.tool.file.filemanager.filesystem.compressed;

/**
 * Paths inside archives.
 */
public final class CompressedHelper {
    /** Separator of the folders in an entry's path. */
    public static final String SEPARATOR = "/";

    private CompressedHelper() {
    }
}
