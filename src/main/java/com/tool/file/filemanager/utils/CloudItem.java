package com.tool.file.filemanager.utils;

/**
 * Service kinds offered by the cloud sheet. The ordinals match FileType, so a stored service ordinal
 * picks the same entry in both (7 Google Drive, 8 Dropbox, 9 Box, 10 OneDrive).
 */
public enum CloudItem {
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
