/*
 * startWatching and stopWatching keep the public stopped flag in step with the watch. onEvent only
 * schedules message 0 on the given handler, whose owner does the reload, so bursts of changes
 * collapse into a single delayed message.
 */
package com.tool.file.filemanager.filesystem;

import android.os.FileObserver;
import android.os.Handler;

/**
 * Watches one folder and tells the handler about changes, at most once a second.
 */
public class DirectoryObserver extends FileObserver {
    /**
     * Covers entries that are added, removed or renamed, plus removal or moving of the watched
     * folder itself. Writes to a file's contents and attribute changes are not in the mask, so
     * they trigger nothing.
     */
    private static final int EVENTS = CREATE | DELETE | MOVED_FROM | MOVED_TO | DELETE_SELF | MOVE_SELF;
    private static final long DELAY_MS = 1000L;

    public final String path;
    public final Handler handler;
    /**
     * Starts true because a new observer does not watch until startWatching is called.
     */
    public boolean stopped = true;

    public DirectoryObserver(String path, Handler handler) {
        super(path, EVENTS);
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void startWatching() {
        stopped = false;
        super.startWatching();
    }

    @Override
    public void stopWatching() {
        stopped = true;
        // Drops a pending message so that no reload fires after watching has stopped.
        handler.removeMessages(0);
        super.stopWatching();
    }

    @Override
    public void onEvent(int event, String file) {
        // Several changes in a row give one reload.
        if (!handler.hasMessages(0)) {
            // The first event of a burst queues message 0 for 1000 ms later. Further events before
            // it fires find it queued and add nothing.
            handler.sendEmptyMessageDelayed(0, DELAY_MS);
        }
    }
}
