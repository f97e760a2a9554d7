package com.tool.file.filemanager.utils.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.DatabaseViewerActivity;
import com.tool.file.filemanager.filesystem.FileEntry;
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
        if (file.getName().endsWith(".db")) {
            context.startActivity(new Intent(context, DatabaseViewerActivity.class).putExtra("path", file.getPath()));
            return;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        startView(context, uri, mimeTypeOf(file.getName()), false);
    }

    /** Opens an OTG document with the app for its type. */
    public static void openDocument(androidx.documentfile.provider.a_2 document, Context context, boolean newStack) {
        startView(context, document.m(), mimeTypeOf(document.file.getName()), newStack);
    }

    /** Lets the user pick the app for an OTG document. */
    public static void openDocumentWith(androidx.documentfile.provider.a_2 document, Context context, boolean newStack) {
        Intent intent = viewIntent(document.m(), "*/*", newStack);
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.openwith)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT).show();
        }
    }

    /** The hidden paths kept in the tree, as file entries. */
    public static ArrayList<FileEntry> listFiles(com.googlecode.concurrenttrees.radix.c_2<?> tree) {
        ArrayList<FileEntry> files = new ArrayList<>();
        for (CharSequence key : tree.getKeysStartingWith("")) {
            files.add(new FileEntry(FileType.FILE, key.toString()));
        }
        return files;
    }

    private static void startView(Context context, Uri uri, String mimeType, boolean newStack) {
        try {
            context.startActivity(viewIntent(uri, mimeType, newStack));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT).show();
        }
    }

    private static Intent viewIntent(Uri uri, String mimeType, boolean newStack) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (newStack) {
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
