/*
 * Holds only the toast it is given; the operations, context and target arguments are not kept.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;
import android.widget.Toast;

import com.tool.file.filemanager.filesystem.FileTarget;

/** What a file creation reports to: the "creating" toast that it ends. */
public final class FileOpCallback {
    public final Toast toast;

    public FileOpCallback(FileActions operations, Context context, Toast toast, FileTarget target) {
        this.toast = toast;
    }
}
