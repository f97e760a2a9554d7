/*
 * Reads the extract folder once, then for each archive derives a target folder and extracts into
 * it; every failure clears one flag, which decides whether a single error toast is shown.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.ArchiveExtractor;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Extracts each archive into a folder named after it, in the extract folder of the settings
 * ("extract_path", in the external storage) as the file list's extract does.
 */
public class ExtractTask extends AsyncTask<ArrayList<FileInfo>, Void, Boolean> {
    public final Context context;

    public ExtractTask(Context context) {
        this.context = context;
    }

    @SafeVarargs
    @Override
    protected final Boolean doInBackground(ArrayList<FileInfo>... lists) {
        boolean ok = true;
        // A null or empty setting means the root of external storage itself.
        String folder = PreferenceManager.getDefaultSharedPreferences(context).getString("extract_path", null);
        for (ArrayList<FileInfo> files : lists) {
            if (files == null) continue;
            for (FileInfo file : files) {
                File archive = new File(file.path);
                String name = archive.getName();
                int dot = name.lastIndexOf('.');
                // Drops only the last extension: "photos.tar.gz" goes to "photos.tar", "notes"
                // keeps its name, and ".zip" (dot at index 0) stays ".zip".
                File target = new File(Environment.getExternalStorageDirectory() + (TextUtils.isEmpty(folder) ? "" : "/" + folder),
                        dot > 0 ? name.substring(0, dot) : name);
                try {
                    ArchiveExtractor.extract(archive.getPath(), target.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                    // One failure marks the whole run, but the remaining archives are still
                    // extracted.
                    ok = false;
                }
            }
        }
        return ok;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // At most one toast, however many archives failed; the reload is sent either way.
        if (!ok) Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        FileUtils.sendReload(context, null);
    }
}
