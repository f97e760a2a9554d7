/*
 * Removes a tapped row's entry. The path is read from the adapter's list at the captured position
 * and dropped from the shared index. It is handed to a background FileOperationTask when a
 * listener is registered. Finally the entry leaves the adapter's list and every row is rebound.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import com.tool.file.filemanager.activities.FileOperationTask;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;

public final class FileRemoveClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final FileEntry file;
    public final int position;

    public FileRemoveClickListener(FileListAdapter adapter, FileEntry file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!file.isRemote() && file.toFile().isDirectory()) {
            // builds a ".nomedia" entry for the folder; the list is not used further
            ArrayList arrayList = new ArrayList();
            FileEntry noMedia = new FileInfo(adapter.files.get(position).getPath() + "/.nomedia");
            noMedia.type = FileType.FILE;
            arrayList.add(noMedia);
        }
        FileOperations operations = adapter.fileOperations;
        String path = adapter.files.get(position).getPath();
        // The index is locked on itself, so any other code that changes it must hold the same
        // lock.
        synchronized (operations.index) {
            operations.index.remove(path);
        }

        if (operations.listener != null) {
            // The task is posted only when operations has a listener; the index and the list
            // change either way.
            AppConfig.postToBackground(new FileOperationTask(operations, 2, path));
        }

        // Removes the first element equal to the one at the position, then rebinds all rows so
        // their listeners get current positions.
        adapter.files.remove(adapter.files.get(position));
        adapter.notifyDataSetChanged();
    }
}
