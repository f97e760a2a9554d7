/*
 * Only the activity, targetPath and move reach PrepareCopyTask, which does all the work of asking
 * about name clashes and starting the copy.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * The folder picker's copy or move of the selected files into the chosen folder (PrepareCopyTask).
 */
public class CopyFilesTask extends PrepareCopyTask {

    public CopyFilesTask(FileListFragment fragment, String targetPath, boolean move, MainActivity activity,
                         boolean rootMode) {
        super(activity, targetPath, move);
    }
}
