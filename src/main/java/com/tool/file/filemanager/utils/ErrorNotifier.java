/*
 * Only holds the given context in a final field; it has no behaviour of its own.
 */
package com.tool.file.filemanager.utils;

import android.content.Context;

/**
 * Carries the context an error toast is shown in.
 */
public class ErrorNotifier {
    public final Context context;

    public ErrorNotifier(Context context) {
        this.context = context;
    }
}
