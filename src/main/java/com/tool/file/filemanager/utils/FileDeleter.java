/*
 * Static helpers for the media screens. delete, copy and move forward to FileDeleteHelper and
 * FileUtils with no progress callback. getExtSdCardFolder, isWritable and getDocumentFile serve
 * writes on a removable card. getDocumentFile needs the card root from getExtSdCardFolder and the
 * tree URI stored under "URI" in the default shared preferences, and walks down from that tree to
 * the file.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;
import android.preference.PreferenceManager;

import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File changes of the media screens (delete, copy, move on the device's storage) and the write
 * checks of a removable card.
 */
public final class FileDeleter {

    private FileDeleter() {
    }

    /** Nothing to set up: each call is given its context. */
    public static void init(Context context) {
    }

    /** Deletes the file (a folder with its content); true on success. */
    public static boolean delete(Context context, File file) {
        return FileDeleteHelper.deleteFile(context, file);
    }

    public static boolean deleteFile(Context context, File file) {
        return delete(context, file);
    }

    public static void copy(Context context, File source, File target) throws IOException {
        FileUtils.copy(source, target, null);
    }

    public static void move(Context context, File source, File target) throws IOException {
        FileUtils.move(source, target, null);
    }

    /** The root of the removable card that holds file, or null when it is elsewhere. */
    public static String getExtSdCardFolder(Context context, File file) {
        for (String root : FileNameValidator.getExtSdCardPaths(context)) {
            // The match is by text prefix, and the first listed root the path starts with is
            // returned.
            if (file.getPath().startsWith(root)) return root;
        }
        return null;
    }

    /** Whether file can be written here: it is made (and removed again if it was not there). */
    public static boolean isWritable(File file) {
        boolean existed = file.exists();
        try {
            // Opening in append mode creates a missing file but leaves an existing file's content
            // untouched.
            new FileOutputStream(file, true).close();
        } catch (IOException e) {
            return false;
        }
        boolean written = file.exists();
        // Only a file this call created is deleted, so an existing file survives the check.
        if (!existed) file.delete();
        return written;
    }

    /**
     * The document of file inside the card folder that the user granted (the "URI" setting),
     * made (with its folders) when missing; null without a grant.
     */
    public static androidx.documentfile.provider.a_2 getDocumentFile(Context context, File file) {
        String tree = PreferenceManager.getDefaultSharedPreferences(context).getString("URI", null);
        String root = getExtSdCardFolder(context, file);
        if (tree == null || root == null) return null;
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(tree));
        // The card root is cut off and the rest is split on "/": for root /storage/X and file
        // /storage/X/a/b.txt the parts are "", "a" and "b.txt", and the empty first part is
        // skipped.
        String[] parts = file.getPath().substring(root.length()).split("/");
        for (int i = 0; document != null && i < parts.length; i++) {
            if (parts[i].isEmpty()) continue;
            DocumentFile next = document.findFile(parts[i]);
            if (next == null) {
                // Missing parts before the last become folders, and the last one becomes a file
                // with an empty MIME type.
                next = i < parts.length - 1 ? document.createDirectory(parts[i])
                        : document.createFile("", parts[i]);
            }
            // A failed find or create leaves document null, which ends the loop and makes the
            // method return null.
            document = next;
        }
        return document == null ? null : new androidx.documentfile.provider.a_2(document);
    }
}
