/*
 * Each start builds a new Progress, publishes it in the static field for other screens to read,
 * and runs the copy loop on AppConfig's background executor. The final step marks the copy
 * finished, updates the notification, asks the lists to reload the target and ends this start. The
 * Progress fields are volatile because the worker writes them while the UI thread reads them.
 */
package com.tool.file.filemanager.asynchronous.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.SystemClock;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.ProgressNotifier;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.files.FileOpener;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the files of "FILE_PATHS" into the folder "COPY_DIRECTORY" (moves them when "move" is
 * set) off the UI thread, replacing what is there under the same name, then tells the lists to
 * reload. Its progress shows in a notification and in OperationProgressFragment; the broadcast
 * STOP cancels it.
 */
public class CopyService extends Service {
    public static final String STOP = "com.tool.file.filemanager.STOP_COPY";

    /** The copy running, or the last one; null before the first. */
    public static volatile Progress progress;

    /** How far a copy is: bytes done of total, the file being copied, since when. */
    public static final class Progress {
        public final boolean move;
        public final long start = SystemClock.elapsedRealtime();
        public volatile String name = "";
        public volatile long done;
        public volatile long total;
        public volatile boolean finished;
        public volatile boolean cancelled;

        Progress(boolean move) {
            this.move = move;
        }
    }

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the Progress published last is cancelled, because each start replaces the
            // static field; an earlier copy that is still running keeps going.
            Progress running = progress;
            if (running != null) running.cancelled = true;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        androidx.work.impl.background.systemjob.d_2.j(this, stopReceiver, new IntentFilter(STOP));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(stopReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            // A null intent carries no files, so this start is ended at once.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        @SuppressWarnings("unchecked")
        final ArrayList<FileInfo> files = (ArrayList<FileInfo>) intent.getExtras().get("FILE_PATHS");
        final String target = intent.getStringExtra("COPY_DIRECTORY");
        final Progress copy = new Progress(intent.getBooleanExtra("move", false));
        // Published before the work starts, so a progress screen opened right away sees this copy,
        // with total 0 and an empty name, rather than an older one.
        progress = copy;
        final int title = copy.move ? R.string.move : R.string.copy;
        AppConfig.executeInBackground(new AppConfig.BackgroundTask<Void, Void>() {
            @Override
            public Void doInBackground() {
                // The total is measured once, up front; until it is set, percent reports 100.
                copy.total = FileOpener.getTotalSize(CopyService.this, files);
                for (FileInfo item : files) {
                    // Cancellation is checked before each file, so the remaining files are skipped
                    // once STOP arrives.
                    if (copy.cancelled) break;
                    File source = new File(item.path);
                    File destination = new File(target, source.getName());
                    copy.name = source.getName();
                    ProgressNotifier.show(CopyService.this, startId, title, copy.name, percent(copy), 100);
                    try {
                        // An existing file or folder with the same name is deleted first, so the
                        // copy replaces it rather than merging into it.
                        if (destination.exists()) FileUtils.delete(destination);
                        if (copy.move) {
                            FileUtils.move(source, destination, copy);
                        } else {
                            FileUtils.copy(source, destination, copy);
                        }
                    } catch (IOException e) {
                        // A failure after STOP removes the partial destination; any other failure
                        // leaves it in place, and the loop goes on with the next file.
                        if (copy.cancelled) FileUtils.delete(destination);
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onResult(Void unused) {
                copy.finished = true;
                ProgressNotifier.show(CopyService.this, startId, title,
                        getString(copy.cancelled ? R.string.cancelled : R.string.done), 100, 100);
                FileUtils.sendReload(CopyService.this, target);
                // stopSelf with this startId stops the service only when no later start has come
                // in, so an earlier copy that finishes does not end a later one.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /** Percent of the bytes done; 100 when there are none. */
    public static int percent(Progress copy) {
        // Whole percent by integer division: 512 of 2048 bytes done gives 51200 / 2048 = 25.
        return copy.total == 0 ? 100 : (int) (copy.done * 100 / copy.total);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
