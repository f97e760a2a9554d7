/*
 * A plain thread opens one ZipOutputStream and adds each chosen file or folder at the archive's
 * root through addToZip. After closing the stream, it sends the final notification and the reload
 * and ends this start.
 */
package com.tool.file.filemanager.asynchronous.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.ProgressNotifier;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the files of "zip_files" (folders with all they hold) into the archive "zip_path" on a
 * worker thread, with its progress in a notification, then tells the lists to reload.
 */
public class ZipService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String zipPath = intent.getStringExtra("zip_path");
        final ArrayList<?> files = (ArrayList<?>) intent.getSerializableExtra("zip_files");
        new Thread(() -> {
            // Closing the stream writes the archive's central directory, so the archive is
            // complete only once this block exits.
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
                for (int i = 0; i < files.size(); i++) {
                    File file = new File(((FileInfo) files.get(i)).path);
                    // Shown before each item as i of size, so the first item shows 0 done.
                    ProgressNotifier.show(this, startId, R.string.compress, file.getName(), i, files.size());
                    addToZip(out, file, "");
                }
            } catch (IOException e) {
                // Any failure ends the loop and the remaining items are not added. One example is
                // two chosen items with the same name, which ZipOutputStream rejects as a
                // duplicate entry.
                e.printStackTrace();
            }
            ProgressNotifier.show(this, startId, R.string.compress, new File(zipPath).getName(), files.size(), files.size());
            FileUtils.sendReload(this, zipPath);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix) throws IOException {
        String name = prefix + file.getName();
        if (file.isDirectory()) {
            // A folder gets an entry ending in /, and its children go under it: folder docs
            // holding a.txt gives docs/ and docs/a.txt.
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            // listFiles returns null for a folder that cannot be read; that folder is kept as an
            // empty folder entry.
            if (children != null) {
                for (File child : children) addToZip(out, child, name + "/");
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            FileUtils.copyStream(in, out);
        }
        out.closeEntry();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
