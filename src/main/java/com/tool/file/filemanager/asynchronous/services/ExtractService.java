/*
 * onStartCommand reads the archive path, the wanted entry names and the target folder. A plain
 * thread then extracts, sends the reload and ends this start, whether or not extraction failed.
 * extract picks the entries, derives the folder name from the archive's name, and writes each
 * entry through ArchiveExtractor, reporting progress after each one.
 */
package com.tool.file.filemanager.asynchronous.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.utils.ArchiveExtractor;
import com.tool.file.filemanager.utils.ProgressNotifier;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts the entries "entries" (all of them when absent) of the archive "zip" into a folder named
 * after it in "extractpath" on a worker thread, then tells the lists to reload.
 */
public class ExtractService extends Service {
    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        if (intent == null) {
            // A null intent carries no archive, so this start is ended at once.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String zip = intent.getStringExtra("zip");
        final String[] entries = intent.getStringArrayExtra("entries");
        final String extractPath = intent.getStringExtra("extractpath");
        new Thread(() -> {
            try {
                extract(zip, entries, extractPath);
            } catch (IOException e) {
                // An unreadable archive or a failed entry stops extraction at that point; entries
                // already written stay on disk.
                e.printStackTrace();
            }
            FileUtils.sendReload(ExtractService.this, extractPath);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void extract(String zipPath, String[] wanted, String targetDir) throws IOException {
        List<String> names = wanted == null ? null : Arrays.asList(wanted);
        ZipFile zip = new ZipFile(zipPath);
        try {
            List<ZipEntry> selected = new ArrayList<>();
            Enumeration<? extends ZipEntry> all = zip.entries();
            while (all.hasMoreElements()) {
                ZipEntry entry = all.nextElement();
                // A null or empty list selects every entry. Otherwise names must match exactly, so
                // naming a folder entry does not select the files inside it.
                if (names == null || names.isEmpty() || names.contains(entry.getName())) selected.add(entry);
            }
            String name = new File(zipPath).getName();
            // The folder is the archive name without its last extension: photos.zip gives photos
            // and a.tar.gz gives a.tar. A name with no dot gives an empty name, so the entries
            // land in targetDir itself.
            File target = new File(targetDir, name.substring(0, Math.max(name.lastIndexOf('.'), 0)));
            long start = System.currentTimeMillis();
            long done = 0L;
            for (int i = 0; i < selected.size(); i++) {
                ZipEntry entry = selected.get(i);
                ArchiveExtractor.extractEntry(zip, entry, target);
                // getSize returns -1 when the size is unknown, so such an entry counts as 0.
                done += Math.max(entry.getSize(), 0L);
                publishProgress(entry.getName(), i + 1, selected.size(), done, 0L,
                        System.currentTimeMillis() - start, i == selected.size() - 1);
            }
        } finally {
            zip.close();
        }
    }

    /** Shows the progress of the running extraction in its notification. */
    public void publishProgress(String fileName, int index, int count, long done, long size, long time, boolean finished) {
        ProgressNotifier.show(this, -1, R.string.extract, fileName, index, count);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
