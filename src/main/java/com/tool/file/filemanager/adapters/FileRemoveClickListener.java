package com.tool.file.filemanager.adapters;

import android.view.View;

import com.tool.file.filemanager.activities.FileOperationTask;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;

/**
 * A row tap drops that entry from the operations index and from the adapter list. A background
 * task is also posted when a listener is registered.
 */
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
        FileEntry entry = file;
        int num = position;
        if (!entry.isRemote() && entry.toFile().isDirectory()) {
            // builds a ".nomedia" entry for the folder; the list is not used further
            ArrayList arrayList = new ArrayList();
            FileEntry entry2 = new FileInfo(adapter.files.get(num).getPath() + "/.nomedia");
            entry2.type = FileType.FILE;
            arrayList.add(entry2);
        }
        FileOperations operations = adapter.fileOperations;
        // Read the path before the entry is removed from the list below.
        String pth = adapter.files.get(num).getPath();
        // The index is shared, so removal holds the same lock as other users of it.
        synchronized (operations.index) {
            operations.index.remove(pth);
        }

        // Operation code 2 and the path go to the task, and only when a listener exists.
        if (operations.listener != null) {
            AppConfig.postToBackground(new FileOperationTask(operations, 2, pth));
        }

        // The full refresh matters: each row captured its position at bind time, and later rows
        // shift by one after this removal.
        adapter.files.remove(adapter.files.get(num));
        adapter.notifyDataSetChanged();
    }
}
