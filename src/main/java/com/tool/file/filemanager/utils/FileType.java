/*
 * Storage kinds whose declaration order is part of the contract, so new constants can only be
 * added at the end.
 */
package com.tool.file.filemanager.utils;

/**
 * Where a file lives and so how it is opened and listed. The ordinals are used directly by the
 * callers (1 and 5 local, 2 SMB, 3 SFTP, 6 OTG, 7 to 10 the cloud services), so the order is fixed.
 */
public enum FileType {
    UNKNOWN,
    FILE,
    SMB,
    SFTP,
    CUSTOM,
    ROOT,
    OTG,
    GDRIVE,
    DROPBOX,
    BOX,
    ONEDRIVE
}
