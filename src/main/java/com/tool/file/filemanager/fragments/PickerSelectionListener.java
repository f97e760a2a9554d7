/*
 * Folder-picker callback for copying or moving a list of files. When a folder is picked, it
 * switches the fragment to FILE mode and keeps the old mode in previousMode. It then runs
 * CopyFilesTask on the thread pool and clears the paste helper and multi-select state. The steps
 * match PickerCopyListener apart from the final toolbar reset.
 */
package com.tool.file.filemanager.fragments;

import android.os.AsyncTask;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.asynchronous.asynctasks.CopyFilesTask;
import com.tool.file.filemanager.utils.FileType;

import java.util.ArrayList;

/**
 * Copies (or, with move, moves) `files` to the chosen folder and clears the toolbar selection
 * whether the user picks a folder or cancels.
 */
public final class PickerSelectionListener implements FolderPickerDialog.PickerDialogCallback {

    public final FileListFragment fragment;
    public final ArrayList files;
    public final boolean move;

    public PickerSelectionListener(FileListFragment fragment, boolean move, ArrayList files) {
        this.fragment = fragment;
        this.move = move;
        this.files = files;
    }

    @Override
    public final void onCancelled() {
        this.fragment.getMainActivity().setToolbarSelection(0, false);
    }

    @Override
    public final void onPathSelected(String path) {
        FileListFragment fragment = this.fragment;
        // The mode is saved before it is replaced; reversing these two lines would store FILE as
        // the previous mode.
        fragment.previousMode = fragment.openMode;
        fragment.openMode = FileType.FILE;

        // The copy or move runs in the background, so this method returns before any file is
        // transferred.
        new CopyFilesTask(fragment.self, path, this.move, fragment.getMainActivity(), false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{this.files});
        this.fragment.getMainActivity().pasteHelper = null;
        this.fragment.getMainActivity().supportInvalidateOptionsMenu();
        // This static flag is shared by all FileListFragment instances.
        FileListFragment.multiSelectMode = false;
        // This is the one step PickerCopyListener leaves out after a folder is picked.
        this.fragment.getMainActivity().setToolbarSelection(0, false);
    }
}
