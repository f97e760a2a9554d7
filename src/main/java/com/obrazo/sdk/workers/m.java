/*
 * Shuts down the SSH connection pool passed in as owner.
 */
package com.obrazo.sdk.workers;

import com.tool.file.filemanager.filesystem.ssh.SshConnectionPool;

/**
 * Background step of the file browser. Kind 2: the activity is finishing, so every open SSH
 * connection of the pool is closed.
 */
public final class m implements Runnable {
    public final int kind;
    public final Object owner;

    public m(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            // Every kind falls through to this body, so owner must be an SshConnectionPool
            // whatever the kind, or the cast throws.
            default:
                ((SshConnectionPool) owner).shutdown();
                break;
        }
    }
}
