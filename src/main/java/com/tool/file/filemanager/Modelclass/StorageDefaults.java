package com.tool.file.filemanager.Modelclass;

import android.os.Environment;

import java.util.Objects;

public final class StorageDefaults {
    /**
     * Always zero; the same value as Constants.DEFAULT_VALUE.
     */
    public static final int DEFAULT_VALUE=0;

    static {
        Objects.toString(Environment.getExternalStorageDirectory());
        Objects.toString(Environment.getExternalStorageDirectory());
    }
}
