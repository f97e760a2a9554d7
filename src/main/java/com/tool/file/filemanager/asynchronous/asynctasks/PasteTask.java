/*
 * Adds nothing to CopyFilesTask and passes every argument through, so a paste goes through the
 * same clash prompts and copy start.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * The options-menu paste: copies or moves the remembered files into the current folder.
 */
public class PasteTask extends CopyFilesTask {
    public PasteTask(FileListFragment fragment, String targetPath, boolean move, MainActivity activity,
                     boolean rootMode) {
        super(fragment, targetPath, move, activity, rootMode);
    }
}
