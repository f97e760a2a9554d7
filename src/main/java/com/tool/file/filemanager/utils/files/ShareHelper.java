/*
 * Forwards the list unchanged, so media screens get FileOpener's chooser, URI grant and type
 * merging.
 */
package com.tool.file.filemanager.utils.files;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

/**
 * The share of the media screens; the same share as FileOpener.shareFiles.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void shareFiles(ArrayList<File> files, Context context) {
        FileOpener.shareFiles(files, context);
    }
}
