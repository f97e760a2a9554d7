package com.tool.file.filemanager.filesystem.ssh;

/**
 * Keeps the open SFTP sessions. No SSH client is bundled in this build, so the pool holds no
 * sessions and shutting it down has nothing to close.
 */
public final class SshConnectionPool {
    private static final SshConnectionPool INSTANCE = new SshConnectionPool();

    private SshConnectionPool() {
    }

    public static SshConnectionPool getInstance() {
        return INSTANCE;
    }

    /** Closes every open session. */
    public void shutdown() {
    }
}
