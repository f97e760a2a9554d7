/*
 * Turns local files and OTG documents into view or share intents and starts them. Local files
 * become content URIs through uriOf. Every view goes through startView, which builds the intent in
 * viewIntent and turns a missing handler into a toast. mimeTypeOf supplies the type from the
 * extension. The other helpers sum sizes, pin a launcher shortcut and wrap hidden paths as list
 * entries.
 */
package com.tool.file.filemanager.utils.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.IconCompat;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.DatabaseViewerActivity;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Opens files in the app that handles their type, and lists the hidden paths.
 */
public final class FileOpener {

    private FileOpener() {
    }

    /**
     * Opens a local file with ACTION_VIEW, through the app's FileProvider from API 24; an SQLite
     * .db file opens in the app's own database viewer.
     */
    public static void openFile(File file, Context context, SharedPreferences preferences) {
        // The suffix test is case-sensitive, so "notes.DB" goes to the normal viewer. The database
        // viewer gets the plain path, not a URI.
        if (file.getName().endsWith(".db")) {
            context.startActivity(new Intent(context, DatabaseViewerActivity.class).putExtra("path", file.getPath()));
            return;
        }
        openFile(file, context, false, false);
    }

    /** Opens a local file; with chooser set the user picks the app ("Open with"). */
    public static void openFile(File file, Context context, boolean chooser, boolean newStack) {
        startView(context, uriOf(context, file), mimeTypeOf(file.getName()), newStack, chooser);
    }

    /** Shares the files with ACTION_SEND (one) or ACTION_SEND_MULTIPLE, as content URIs. */
    public static void shareFiles(ArrayList<File> files, Context context) {
        ArrayList<Uri> uris = new ArrayList<>();
        String type = null;
        for (File file : files) {
            uris.add(uriOf(context, file));
            String fileType = mimeTypeOf(file.getName());
            type = type == null || type.equals(fileType) ? fileType : "*/*";
        }
        Intent intent = new Intent(uris.size() == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type == null ? "*/*" : type);
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        // Read access to the content URIs passes with the intent to the receiving app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /** Bytes of the files, a folder's content counted. */
    public static long getTotalSize(Context context, ArrayList<FileInfo> files) {
        long total = 0L;
        // An empty list gives 0; each size is what computeSize reports for that entry.
        for (FileInfo file : files) total += file.computeSize(context);
        return total;
    }

    /** Pins a launcher shortcut that opens path in MainActivity (music screen and file list). */
    public static void addShortcut(android.app.Activity activity, String path) {
        if (!androidx.core.content.pm.r.a(activity)) {
            Toast.makeText(activity, activity.getString(R.string.addshortcut_not_supported_by_launcher), Toast.LENGTH_SHORT).show();
            return;
        }
        // With SINGLE_TOP, a MainActivity already on top receives the path instead of a new copy
        // being stacked. MAIN gives the launcher an action to fire.
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("path", path);
        intent.setAction("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        androidx.core.content.pm.o shortcut = new androidx.core.content.pm.o();
        shortcut.a = activity;
        shortcut.b = path;
        shortcut.d = activity.getComponentName();
        shortcut.g = IconCompat.createWithResource(activity, R.drawable.main_icon_round);
        shortcut.c = new Intent[]{intent};
        shortcut.f = path;
        // The label is the file's name. An empty or root path gives an empty name, which throws
        // IllegalArgumentException below rather than showing a toast.
        shortcut.e = new File(path).getName();
        if (!TextUtils.isEmpty(shortcut.e)) {
            Intent[] intentArr = shortcut.c;
            if (intentArr != null && intentArr.length != 0) {
                androidx.core.content.pm.r.b(activity, shortcut);
                return;
            }
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        throw new IllegalArgumentException("Shortcut must have a non-empty label");
    }

    private static Uri uriOf(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider", which must match the
            // FileProvider declared for the app. getUriForFile throws IllegalArgumentException for
            // a file outside its configured paths.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /** Opens an OTG document with the app for its type. */
    public static void openDocument(androidx.documentfile.provider.a_2 document, Context context, boolean newStack) {
        // The type is guessed from the name of the document's file, as for local files.
        startView(context, document.m(), mimeTypeOf(document.file.getName()), newStack, false);
    }

    /** Lets the user pick the app for an OTG document. */
    public static void openDocumentWith(androidx.documentfile.provider.a_2 document, Context context, boolean newStack) {
        startView(context, document.m(), "*/*", newStack, true);
    }

    /** The hidden paths kept in the tree, as file entries. */
    public static ArrayList<FileEntry> listFiles(com.googlecode.concurrenttrees.radix.c_2<?> tree) {
        ArrayList<FileEntry> files = new ArrayList<>();
        // Every key starts with "", so each stored path becomes one entry, typed FILE even when it
        // names a folder.
        for (CharSequence key : tree.getKeysStartingWith("")) {
            files.add(new FileEntry(FileType.FILE, key.toString()));
        }
        return files;
    }

    private static void startView(Context context, Uri uri, String mimeType, boolean newStack, boolean chooser) {
        Intent intent = viewIntent(uri, mimeType, newStack);
        try {
            // A missing handler raises ActivityNotFoundException, which is shown as noappfound
            // rather than crashing the caller.
            context.startActivity(chooser ? Intent.createChooser(intent, context.getString(R.string.openwith)) : intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent viewIntent(Uri uri, String mimeType, boolean newStack) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // Read and write grants go with every view, so an editor can save back through a content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (newStack) {
            // NEW_DOCUMENT with MULTIPLE_TASK gives the viewer its own entry in recents each time.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        return intent;
    }

    private static String mimeTypeOf(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot != -1) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
            if (type != null) return type;
        }
        return "*/*";
    }
}
