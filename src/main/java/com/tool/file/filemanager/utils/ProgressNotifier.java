/*
 * Posts or updates the progress notification of a long operation and declares the listener that
 * extraction reports to. show is called again with the same id for each step, so one notification
 * is updated in place rather than stacked. The channel is ensured on every call because any call
 * may be the first.
 */
package com.tool.file.filemanager.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;

/**
 * Progress reporting of the long file operations.
 */
public final class ProgressNotifier {

    private ProgressNotifier() {
    }

    /** Told after each extracted entry. */
    public interface ProgressListener {
        void onExtractProgress(String fileName, int index, int count, long done, long size, long time);
    }

    /**
     * Shows done of count steps of an operation in its notification (id); a tap opens
     * MainActivity's page of running operations.
     */
    public static void show(Context context, int id, int title, String text, int done, int count) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26. Creating one with an id that already exists leaves that
        // channel in place, so repeating this on each call does no harm.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("operations",
                    context.getString(R.string.processes), NotificationManager.IMPORTANCE_LOW));
        }
        Intent open = new Intent(context, MainActivity.class).putExtra("openprocesses", true);
        // The notification id is also the PendingIntent request code, so each operation keeps its
        // own tap intent. With done 3 and count 10 the bar is 30% full and the notification cannot
        // be swiped away; at done 10 it can.
        manager.notify(id, new NotificationCompat.Builder(context, "operations")
                .setSmallIcon(R.drawable.compress)
                .setContentTitle(context.getString(title))
                .setContentText(text)
                .setProgress(count, done, false)
                .setOngoing(done < count)
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
