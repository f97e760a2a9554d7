package com.tool.file.filemanager.ui.views.drawer;

import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Entry point of the drawer's file actions for the list screens: fileHandler works on the file
 * browser that is showing (MainActivity.instance).
 */
public class DrawerManager {
    public static final DrawerManager instance = new DrawerManager();

    public final FileHandler fileHandler = new FileHandler();

    public static class FileHandler {
        /** Compresses the files into the archive zipFile, with the browser's compress task. */
        public void createFile(File zipFile, ArrayList<FileInfo> files) {
            MainActivity.instance.fileOperations.compressFiles(zipFile, files);
        }
    }
}
