package com.tool.file.filemanager.filesystem;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Saves the content shared to the app (the EXTRA_STREAM of the launching intent) into a folder.
 */
public class WriteUriToStorageTask extends AppConfig.BackgroundTask {
    public final ContentResolver contentResolver;
    public final MainActivity activity;
    public final String currentDir;

    public WriteUriToStorageTask(ContentResolver contentResolver, MainActivity activity, String currentDir) {
        this.contentResolver = contentResolver;
        this.activity = activity;
        this.currentDir = currentDir;
    }

    @Override
    public Object doInBackground() {
        Intent intent = activity.getIntent();
        ArrayList<Uri> uris = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
            ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (list != null) uris.addAll(list);
        } else {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) uris.add(uri);
        }
        for (Uri uri : uris) {
            try {
                InputStream in = contentResolver.openInputStream(uri);
                if (in == null) continue;
                try {
                    OutputStream out = new FileOutputStream(new File(currentDir, nameOf(uri)));
                    try {
                        FileUtils.copyStream(in, out);
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            } catch (IOException | SecurityException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onResult(Object result) {
        FileUtils.sendReload(AppConfig.appContext, currentDir);
    }

    private String nameOf(Uri uri) {
        Cursor cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        String last = uri.getLastPathSegment();
        return last != null ? new File(last).getName() : "shared_file";
    }
}
