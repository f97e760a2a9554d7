package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.utils.FileFoundCallback;

import java.util.ArrayList;

/**
 * Collects the entries of a copy's target folder that stand for one of the copied entries (in),
 * matched by name, into files.
 */
public final class TreeFileCollector implements FileFoundCallback {
    private final ArrayList<FileEntry2> in;
    private final ArrayList<FileEntry2> files;

    public TreeFileCollector(ArrayList<FileEntry2> in, ArrayList<FileEntry2> files) {
        this.in = in;
        this.files = files;
    }

    @Override
    public void onFileFound(FileEntry2 file) {
        for (FileEntry2 source : in) {
            if (source.getName().equals(file.getName())) {
                files.add(file);
                return;
            }
        }
    }
}
