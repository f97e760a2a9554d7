/*
 * Turns each SFTP entry into a list row as it arrives and appends it to the view model, in the
 * order the listing reports the entries.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileFoundCallback;

/**
 * Adds each entry of an SFTP listing to the view model's rows.
 */
public class SftpListCallback implements FileFoundCallback {
    public final FilesListViewModel viewModel;
    public final Context context;
    public final FileListFragment fragment;

    public SftpListCallback(FilesListViewModel viewModel, Context context, FileListFragment fragment) {
        this.viewModel = viewModel;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onFileFound(FileInfo file) {
        // fileList must be created before the listing starts, or the first entry fails here.
        viewModel.fileList.add(FilesListViewModel.createItem(context, file, fragment));
    }
}
