package com.tool.file.filemanager.filesystem;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Storage roots of the device, and the names a file may take.
 */
public final class FileNameValidator {

    private FileNameValidator() {
    }

    /** A name that is not empty, not "." or "..", without a separator or a character storage refuses. */
    public static boolean isValid(String name) {
        return name.matches("[^/\\\\:*?\"<>|\\x00]+") && !name.equals(".") && !name.equals("..");
    }

    /**
     * Roots of the removable volumes: the app's external files dirs other than the primary one,
     * cut back to the volume root ("/storage/XXXX-XXXX/Android/data/..." gives
     * "/storage/XXXX-XXXX").
     */
    public static List<String> getExtSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        File primary = context.getExternalFilesDir(null);
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null || dir.equals(primary)) continue;
            int index = dir.getAbsolutePath().lastIndexOf("/Android/data");
            if (index < 0) continue;
            String path = dir.getAbsolutePath().substring(0, index);
            if (!paths.contains(path)) paths.add(path);
        }
        return paths;
    }

    /** The primary storage followed by the removable volumes. */
    public static String[] getStorageDirectories(Context context) {
        List<String> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (String path : getExtSdCardPaths(context)) {
            if (!dirs.contains(path)) dirs.add(path);
        }
        return dirs.toArray(new String[0]);
    }
}
