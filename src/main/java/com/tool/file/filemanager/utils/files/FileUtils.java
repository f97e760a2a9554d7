/*
 * Local file operations built on java.io. copy walks folders recursively and moves each file's
 * bytes through one buffer loop, which also counts bytes into the caller's progress and checks its
 * cancel flag. move tries a rename first and falls back to copy plus delete. delete empties
 * folders depth-first. sendReload tells the app's lists to refresh afterwards.
 */
package com.tool.file.filemanager.utils.files;

import android.content.Context;
import android.content.Intent;

import com.tool.file.filemanager.asynchronous.services.CopyService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Local file work shared by the copy, move, paste and delete tasks and services.
 */
public final class FileUtils {
    public static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /** Copies a file or a whole folder to target; progress (if given) counts the bytes, and its cancel stops the copy. */
    public static void copy(File source, File target, CopyService.Progress progress) throws IOException {
        if (source.isDirectory()) {
            // An existing target folder is reused, so files already there with the same names are
            // overwritten.
            if (!target.exists() && !target.mkdirs()) {
                throw new IOException("Cannot create " + target);
            }
            File[] children = source.listFiles();
            // listFiles is null for an unreadable folder; the target folder is then left empty.
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()), progress);
                }
            }
        } else {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    copyStream(in, out, progress);
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // Only files get the source's modification time; copied folders keep the time they
            // were created.
            target.setLastModified(source.lastModified());
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        copyStream(in, out, null);
    }

    private static void copyStream(InputStream in, OutputStream out, CopyService.Progress progress) throws IOException {
        // The cancel flag is checked after each read of up to 8192 bytes, so a cancel stops the
        // copy within one buffer and surfaces as InterruptedIOException.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (progress != null) {
                if (progress.cancelled) throw new InterruptedIOException("cancelled");
                progress.done += read;
            }
            out.write(buffer, 0, read);
        }
    }

    /**
     * Moves by renaming, or by copying and deleting when the rename fails (another volume); a move
     * by copying counts its bytes in progress (if given).
     */
    public static void move(File source, File target, CopyService.Progress progress) throws IOException {
        // renameTo fails across volumes. If the delete after copying fails, the IOException comes
        // with the target already fully written.
        if (!source.renameTo(target)) {
            copy(source, target, progress);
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
        // A file that is already gone counts as deleted, so a race with another deleter still
        // reports true.
        return file.delete() || !file.exists();
    }

    /** Tells open lists to reload ("loadlist"); limited to this app. */
    public static void sendReload(Context context, String path) {
        Intent intent = new Intent("loadlist");
        // setPackage keeps the broadcast inside this app. Without a path the extra is absent, and
        // receivers get null for it.
        intent.setPackage(context.getPackageName());
        if (path != null) intent.putExtra("loadlist_file", path);
        context.sendBroadcast(intent);
    }
}
