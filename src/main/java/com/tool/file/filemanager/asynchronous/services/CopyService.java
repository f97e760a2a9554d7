package com.tool.file.filemanager.asynchronous.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies the files of "FILE_PATHS" into the folder "COPY_DIRECTORY" (moves them when "move" is
 * set) on a worker thread, then tells the lists to reload. Existing targets are left alone.
 */
public class CopyService extends Service {

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final ArrayList<?> files = (ArrayList<?>) intent.getSerializableExtra("FILE_PATHS");
        final String target = intent.getStringExtra("COPY_DIRECTORY");
        final boolean move = intent.getBooleanExtra("move", false);
        new Thread(() -> {
            if (files != null && target != null) {
                for (Object item : files) {
                    File source = new File(((FileEntry2) item).path);
                    File destination = new File(target, source.getName());
                    if (destination.exists()) continue;
                    try {
                        if (move) {
                            FileUtils.move(source, destination);
                        } else {
                            FileUtils.copy(source, destination);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            FileUtils.sendReload(CopyService.this, target);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
