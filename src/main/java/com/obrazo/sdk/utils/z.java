package com.obrazo.sdk.utils;

import android.content.Context;

import com.tool.file.filemanager.asynchronous.asynctasks.FilesListViewModel;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileFoundCallback;

/**
 * Collects the entries of a local listing into the view model's list, as rows of the fragment.
 */
public final class z implements FileFoundCallback {
    public final FilesListViewModel viewModel;
    public final Context context;
    public final FileListFragment fragment;

    public z(FilesListViewModel viewModel, Context context, FileListFragment fragment) {
        this.viewModel = viewModel;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onFileFound(FileInfo file) {
        viewModel.fileList.add(FilesListViewModel.createItem(context, file, fragment));
    }
}
