package com.tool.file.filemanager.utils.files;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local file work shared by the copy, move, paste and delete tasks and services.
 */
public final class FileUtils {
    public static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** Copies a file or a whole folder to target. */
    public static void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("Cannot create " + target);
            }
            File[] children = source.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()));
                }
            }
        } else {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    copyStream(in, out);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            target.setLastModified(source.lastModified());
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /** Moves by renaming, or by copying and deleting when the rename fails (another volume). */
    public static void move(File source, File target) throws IOException {
        if (!source.renameTo(target)) {
            copy(source, target);
            if (!delete(source)) {
                throw new IOException("Cannot delete " + source);
            }
        }
    }

    /** Deletes a file or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }

    /** Tells open lists to reload ("loadlist"); limited to this app. */
    public static void sendReload(Context context, String path) {
        Intent intent = new Intent("loadlist");
        intent.setPackage(context.getPackageName());
        if (path != null) intent.putExtra("loadlist_file", path);
        context.sendBroadcast(intent);
    }
}
