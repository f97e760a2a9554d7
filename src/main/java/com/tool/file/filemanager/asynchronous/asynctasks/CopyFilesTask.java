package com.tool.file.filemanager.asynchronous.asynctasks;

import android.os.AsyncTask;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies (or, with move set, moves) the given files into one folder off the UI thread. Existing
 * targets are left alone and reported; the list reloads when done.
 */
public class CopyFilesTask extends AsyncTask<ArrayList<FileEntry2>, Void, int[]> {
    public final FileListFragment fragment;
    public final String targetPath;
    public final boolean move;
    public final MainActivity activity;
    public final boolean rootMode;

    public CopyFilesTask(FileListFragment fragment, String targetPath, boolean move, MainActivity activity,
                         boolean rootMode) {
        this.fragment = fragment;
        this.targetPath = targetPath;
        this.move = move;
        this.activity = activity;
        this.rootMode = rootMode;
    }

    /** Returns {failed, already existing}. */
    @SafeVarargs
    @Override
    protected final int[] doInBackground(ArrayList<FileEntry2>... lists) {
        int failed = 0;
        int existing = 0;
        File folder = new File(targetPath);
        for (ArrayList<FileEntry2> files : lists) {
            if (files == null) continue;
            for (Object item : files) {
                File source = new File(((FileEntry2) item).path);
                File target = new File(folder, source.getName());
                if (target.exists()) {
                    existing++;
                    continue;
                }
                try {
                    if (move) {
                        FileUtils.move(source, target);
                    } else {
                        FileUtils.copy(source, target);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    failed++;
                }
            }
        }
        return new int[]{failed, existing};
    }

    @Override
    protected void onPostExecute(int[] counts) {
        if (counts[1] > 0) {
            Toast.makeText(activity, R.string.fileexist, Toast.LENGTH_SHORT).show();
        }
        if (counts[0] > 0) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
        FileUtils.sendReload(activity, targetPath);
    }
}
