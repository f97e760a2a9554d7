/*
 * Lists one folder level of a zip archive at a time. list opens the archive at path b on every
 * call and walks every entry. It sorts the entries into files directly inside the folder and
 * first-level subfolders, and builds one NavEntry per name. h strips a leading slash so that names
 * match the folder prefix. A read error is logged, and list returns whatever was gathered before
 * the error, which may be nothing.
 */
package com.github.mikephil.charting.highlight;

import android.content.Context;
import android.util.Log;

import com.tool.file.filemanager.adapters.data.NavEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The app's zip decompressor, kept under the short name its callers use: a is the context, b the
 * path of the archive. It lists the folders of the archive and names its entries.
 */
public final class e {
    public final Object a;
    public final Object b;

    public e(Context context, String archivePath) {
        a = context;
        b = archivePath;
    }

    /** The name in the archive of an entry listed at path. */
    public String h(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    /** The entries right inside folder ("" for the top), folders first, each group by name. */
    public ArrayList<NavEntry> list(String folder) {
        TreeMap<String, NavEntry> folders = new TreeMap<>();
        TreeMap<String, NavEntry> files = new TreeMap<>();
        String prefix = folder.isEmpty() ? "" : folder + "/";
        try (ZipFile zip = new ZipFile((String) b)) {
            Enumeration<? extends ZipEntry> all = zip.entries();
            while (all.hasMoreElements()) {
                ZipEntry entry = all.nextElement();
                String name = h(entry.getName());
                // Skips entries outside the folder and the folder's own entry: with folder "a",
                // the entry "a/" is skipped and "a/b.txt" is kept.
                if (!name.startsWith(prefix) || name.length() == prefix.length()) continue;
                int slash = name.indexOf('/', prefix.length());
                if (slash == -1) {
                    files.put(name, new NavEntry(name, entry.getSize(), entry.getTime()));
                } else if (!folders.containsKey(name.substring(0, slash + 1))) {
                    folders.put(name.substring(0, slash + 1), new NavEntry(name.substring(0, slash + 1), 0, entry.getTime()));
                }
            }
        } catch (IOException e) {
            Log.e("Decompressor", "cannot read " + b, e);
        }
        // Folders come first and files after them, each group in TreeMap key order, which is
        // case-sensitive String order.
        ArrayList<NavEntry> result = new ArrayList<>(folders.values());
        result.addAll(files.values());
        return result;
    }
}
