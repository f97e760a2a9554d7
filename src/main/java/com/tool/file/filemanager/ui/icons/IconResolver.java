package com.tool.file.filemanager.ui.icons;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File type helpers of the file list: the MIME type of a path and the short extension label shown
 * in place of an icon.
 */
public final class IconResolver {
    private IconResolver() {
    }

    /** The MIME type of a path; folders get "resource/folder" and unknown types any type. */
    public static String getMimeType(String path, boolean isDirectory) {
        if (isDirectory) return "resource/folder";
        String type = getExtensionMimeType(path);
        return type == null ? "*/*" : type;
    }

    /** The MIME type of the path's extension, or null when the extension is unknown. */
    public static String getExtensionMimeType(String path) {
        String extension = extensionOf(path);
        if (extension == null) return null;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /** The extension in capitals ("notes.pdf" gives "PDF"), or null for a name without one. */
    public static String textFor(String name) {
        String extension = extensionOf(name);
        return extension == null ? null : extension.toUpperCase(Locale.ROOT);
    }

    private static String extensionOf(String name) {
        if (name == null) return null;
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        if (dot <= slash + 1 || dot == name.length() - 1) return null;
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
