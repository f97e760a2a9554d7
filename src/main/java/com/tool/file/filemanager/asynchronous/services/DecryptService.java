/*
 * Every start only shows the failure toast and ends that start; nothing in the intent is read.
 */
package com.tool.file.filemanager.asynchronous.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.utils.ProgressNotifier;

/**
 * Decrypts an .aze file ("crypt_source") into "decrypt_path". This build carries no key store for
 * the encrypted files, so the decryption is reported as failed and nothing is written.
 */
public class DecryptService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The toast is posted to the main looper rather than shown directly, so it appears after
        // onStartCommand returns.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(this, R.string.crypt_decryption_fail, Toast.LENGTH_LONG).show());
        // stopSelf(startId) ends the service only once this is the latest start.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Shows the progress of a running decryption in its notification. */
    public void updateProgress(String fileName, int index, int count, long total, long written, long speed, boolean move) {
        // Passes -1 in place of a start id, with index of count as the progress shown.
        ProgressNotifier.show(this, -1, R.string.crypt_decrypt, fileName, index, count);
    }

    /** A decryption run by this service. */
    public static final class DecryptTask {
        public DecryptService service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
