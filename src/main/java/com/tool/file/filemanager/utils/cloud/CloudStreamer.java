package com.tool.file.filemanager.utils.cloud;

/**
 * The local streamer that remote (SFTP and cloud) files are played through. One per process.
 */
public final class CloudStreamer {
    private static final CloudStreamer INSTANCE = new CloudStreamer();

    private CloudStreamer() {
    }

    public static CloudStreamer getInstance() {
        return INSTANCE;
    }
}
