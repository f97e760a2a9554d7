/*
 * Extracts an archive into a target folder and picks the library by file name. A name ending in
 * .rar, in any letter case, goes to Junrar. Every other archive is opened as a zip, and its
 * entries are written one at a time through extractEntry. The target folder is created first on
 * both paths.
 */
package com.tool.file.filemanager.utils;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.Enumeration;

/**
 * Unpacks zip archives (and zip-based ones such as .jar and .apk), and .rar ones, into a folder.
 */
public final class ArchiveExtractor {

    private ArchiveExtractor() {
    }

    /** Extracts every entry of archivePath under targetDir. */
    public static void extract(String archivePath, String targetDir) throws IOException {
        File target = new File(targetDir);
        // mkdirs returning false is an error only when the folder still does not exist, so an
        // existing target is accepted.
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("Cannot create " + target);
        }
        if (archivePath.toLowerCase().endsWith(".rar")) {
            try {
                Junrar.extract(archivePath, targetDir);
            } catch (RarException e) {
                // Wraps RarException so that callers handle only IOException for both archive
                // kinds.
                throw new IOException(e);
            }
            return;
        }
        ZipFile zip = new ZipFile(archivePath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                extractEntry(zip, entries.nextElement(), target);
            }
        } finally {
            // Closing in finally releases the zip file even when an entry fails part way.
            zip.close();
        }
    }

    /** Writes one entry of zip under targetDir: a folder is made, a file copied with its parents. */
    public static void extractEntry(ZipFile zip, ZipEntry entry, File targetDir) throws IOException {
        File out = new File(targetDir, entry.getName());
        if (entry.isDirectory()) {
            out.mkdirs();
            return;
        }
        File parent = out.getParentFile();
        // A file entry may come without a folder entry for its parent, so the missing parent
        // folders are made here.
        if (parent != null && !parent.exists()) parent.mkdirs();
        OutputStream os = new FileOutputStream(out);
        try {
            FileUtils.copyStream(zip.getInputStream(entry), os);
        } finally {
            // The output stream is closed even when the copy throws.
            os.close();
        }
    }
}
