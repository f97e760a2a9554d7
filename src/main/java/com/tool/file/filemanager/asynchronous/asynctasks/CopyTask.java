/*
 * Pairs each file group with a folder by index, moves the group's files there one by one off the
 * UI thread, then asks the lists to reload.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Moves each group of files into its own folder: group i goes to the i-th path passed to
 * execute. Used when a move is replayed after the storage-access grant.
 */
public class CopyTask extends AsyncTask<ArrayList<String>, Void, Void> {
    public final ArrayList<ArrayList<FileInfo>> groups;
    public final FileListFragment fragment;
    public final Context context;
    public final FileType mode;

    public CopyTask(ArrayList<ArrayList<FileInfo>> groups, FileListFragment fragment, Context context, FileType mode) {
        this.groups = groups;
        this.fragment = fragment;
        this.context = context;
        this.mode = mode;
    }

    @SafeVarargs
    @Override
    protected final Void doInBackground(ArrayList<String>... targets) {
        // Only the first list passed to execute is read.
        ArrayList<String> folders = targets[0];
        // Stops at the shorter of the two lists: 3 groups with 2 folders leave the third group
        // where it is.
        for (int i = 0; i < groups.size() && i < folders.size(); i++) {
            for (FileInfo file : groups.get(i)) {
                File source = new File(file.path);
                File target = new File(folders.get(i), source.getName());
                // A name already present in the folder is skipped, so nothing there is
                // overwritten.
                if (target.exists()) continue;
                try {
                    FileUtils.move(source, target, null);
                } catch (IOException e) {
                    // A failed move is logged and the loop goes on with the next file.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        // The reload is sent whatever the moves did.
        FileUtils.sendReload(context, null);
    }
}
