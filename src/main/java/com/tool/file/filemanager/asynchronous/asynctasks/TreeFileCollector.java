/*
 * Filters a listing of the target folder against the names of the copied entries, so later steps
 * see only the entries that bear a copied name.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileFoundCallback;

import java.util.ArrayList;

/**
 * Collects into files the entries of a copy's target folder that stand for one of the copied
 * entries, matched by name.
 */
public final class TreeFileCollector implements FileFoundCallback {
    private final ArrayList<FileInfo> copied;
    private final ArrayList<FileInfo> files;

    public TreeFileCollector(ArrayList<FileInfo> copied, ArrayList<FileInfo> files) {
        this.copied = copied;
        this.files = files;
    }

    @Override
    public void onFileFound(FileInfo file) {
        for (FileInfo source : copied) {
            // Names compare exactly and case-sensitively; the return keeps a found entry from
            // being added twice.
            if (source.getName().equals(file.getName())) {
                files.add(file);
                return;
            }
        }
    }
}
