package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileFoundCallback;

import java.util.ArrayList;

/**
 * Collects the entries of a copy's target folder that stand for one of the copied entries (in),
 * matched by name, into files.
 */
public final class TreeFileCollector implements FileFoundCallback {
    private final ArrayList<FileInfo> in;
    private final ArrayList<FileInfo> files;

    public TreeFileCollector(ArrayList<FileInfo> in, ArrayList<FileInfo> files) {
        this.in = in;
        this.files = files;
    }

    @Override
    public void onFileFound(FileInfo file) {
        for (FileInfo source : in) {
            if (source.getName().equals(file.getName())) {
                files.add(file);
                return;
            }
        }
    }
}
