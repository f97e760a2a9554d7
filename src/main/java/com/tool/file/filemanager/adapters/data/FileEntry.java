/*
 * Every constructor ends in the eleven-argument one. That constructor trims permissions and
 * symlink, parses date, gets filetype from the path's extension through typeOf, and builds one
 * ThumbnailSource stored as both iconData and thumbnailSource. generateBaseFile goes the other
 * way: it makes a new FileInfo from path, permissions, date, size and the directory flag, and the
 * six getters after it each return such a new object. checked, duration, isDirectory and mode are
 * the only fields that can change after construction.
 */
package com.tool.file.filemanager.adapters.data;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileType;

import java.util.Locale;

/**
 * One row of the file list: what is shown (title, size text, date, permissions, icon type) and
 * the file it stands for. filetype follows the icon kinds the adapters test: -1 none (folders
 * and unknown files), 0 APK, 1 audio, 4 archive, 8 image, 9 PDF, 12 document, 13 text, 14 video,
 * 15 encrypted.
 */
public class FileEntry extends LayoutElement {
    public final String title;
    public final String name;
    public final String path;
    public final String permissions;
    public final String symlink;
    /** Size as shown: formatted for files, empty (or the go-back label) for folders. */
    public final String size;
    /**
     * Size in bytes, passed to FileInfo; size holds the text shown.
     */
    public final long longSize;
    /**
     * Milliseconds parsed from the date string, or 0 when the string was empty or not a number.
     */
    public final long date;
    public boolean isDirectory;
    public final int filetype;
    public final ThumbnailSource iconData;
    public final ThumbnailSource thumbnailSource;
    public FileType mode;
    /**
     * The multi-select check mark, flipped by the list adapter.
     */
    public boolean checked;
    /** "mm : ss", filled in for videos. */
    public String duration = "";

    public FileEntry(String title, String path, String permissions, String size, long longSize,
                     boolean header, String date, boolean isDirectory, boolean useThumbs, FileType mode) {
        // The short form passes an empty symlink.
        this(title, path, permissions, "", size, longSize, header, date, isDirectory, useThumbs, mode);
    }

    /** The row of a media screen's selection: file is the entry of path. */
    public FileEntry(String title, FileInfo file, String path, String size, long longSize,
                     boolean header, String date, boolean isDirectory, boolean useThumbs, FileType mode) {
        // Takes only the permissions from file; the title, path and everything else come from the
        // other arguments, so the file's own path is not used.
        this(title, path, file.permission, size, longSize, header, date, isDirectory, useThumbs, mode);
    }

    public FileEntry(String title, String path, String permissions, String symlink, String size,
                     long longSize, boolean header, String date, boolean isDirectory, boolean useThumbs,
                     FileType mode) {
        this.title = title;
        this.name = title;
        this.path = path;
        // Neither permissions nor symlink may be null, since both are trimmed here.
        this.permissions = permissions.trim();
        this.symlink = symlink.trim();
        this.size = size;
        this.longSize = longSize;
        this.isDirectory = isDirectory;
        this.mode = mode;
        long parsed = 0L;
        // For example, " 123 " gives 123, while "abc" gives 0.
        if (!date.trim().isEmpty()) {
            try {
                parsed = Long.parseLong(date.trim());
            } catch (NumberFormatException e) {
                parsed = 0L;
            }
        }
        this.date = parsed;
        // Folders never get a type from their name, so a folder called photos.jpg stays -1.
        this.filetype = isDirectory ? -1 : typeOf(path);
        // Path thumbnails are planned only for APKs, images and videos, and only when useThumbs is
        // set; everything else uses the drawable from iconOf.
        boolean thumb = useThumbs && (filetype == 0 || filetype == 8 || filetype == 14);
        // The drawable is passed even in the path case, where the list adapter uses it as the
        // placeholder.
        this.iconData = new ThumbnailSource(thumb ? ThumbnailSource.TYPE_PATH : ThumbnailSource.TYPE_RESOURCE,
                thumb ? path : null, iconOf(filetype));
        this.thumbnailSource = iconData;
    }

    /** The drawable shown for an icon kind (and while a thumbnail loads). */
    public static int iconOf(int filetype) {
        switch (filetype) {
            case 0:
                return R.drawable.icon_apk;
            case 1:
                return R.drawable.mp3;
            case 4:
                return R.drawable.zipfolder;
            case 8:
                return R.drawable.ic_doc_image;
            case 9:
                return R.drawable.pdf;
            case 12:
                return R.drawable.word;
            case 13:
                return R.drawable.txt;
            case 14:
                return R.drawable.mp4;
            default:
                // Unknown kinds, including -1 and 15, fall back to the folder drawable.
                return R.drawable.icon_folder;
        }
    }

    /** The icon kind of a file name, from its extension. */
    public static int typeOf(String path) {
        // A null path counts as having no extension. Lower-casing with Locale.ROOT makes IMG.JPG
        // and img.jpg match in any locale.
        String lower = path == null ? "" : path.toLowerCase(Locale.ROOT);
        // Only the last dot counts: archive.tar.gz gives gz and so 4. A name without a dot, or one
        // ending in a dot, gives -1, and so does a path whose only dot is in a folder name.
        int dot = lower.lastIndexOf('.');
        String ext = dot == -1 ? "" : lower.substring(dot + 1);
        switch (ext) {
            case "apk":
                return 0;
            case "mp3": case "wav": case "ogg": case "m4a": case "opus": case "flac": case "aac": case "amr":
                return 1;
            case "zip": case "rar": case "7z": case "tar": case "gz": case "jar":
                return 4;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return 8;
            case "pdf":
                return 9;
            case "doc": case "docx": case "odt": case "rtf": case "xls": case "xlsx": case "ppt": case "pptx":
                return 12;
            case "txt": case "xml": case "json": case "log": case "html": case "csv":
                return 13;
            case "mp4": case "mkv": case "3gp": case "avi": case "webm": case "mov": case "flv":
                return 14;
            case "aze":
                return 15;
            default:
                return -1;
        }
    }

    /** The file this row stands for. */
    @Override
    public FileInfo generateBaseFile() {
        // A new FileInfo on each call, so changes made to it are not carried back to this entry.
        FileInfo file = new FileInfo(path, permissions, date, longSize, isDirectory);
        file.mode = mode;
        file.type = mode;
        return file;
    }

    /**
     * All these getters are the same call, and each one builds its own FileInfo.
     */
    public FileInfo getFile() {
        return generateBaseFile();
    }

    public FileInfo toFile() {
        return generateBaseFile();
    }

    public FileInfo getFileInfo() {
        return generateBaseFile();
    }

    public FileInfo getBaseFile() {
        return generateBaseFile();
    }

    public FileInfo toFileEntry() {
        return generateBaseFile();
    }

    public FileInfo getFileEntry() {
        return generateBaseFile();
    }
}
