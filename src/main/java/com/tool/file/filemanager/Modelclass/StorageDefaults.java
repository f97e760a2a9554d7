package com.tool.file.filemanager.Modelclass;

import android.os.Environment;

import java.util.Objects;

public final class StorageDefaults {
    /**
     * Always zero; the same value as Constants.DEFAULT_VALUE.
     */
    public static final int DEFAULT_VALUE=0;
    /** The data-transfer level a "server" root is offered with: the default. */
    public static final int Supported_data_transfer = Constants.DEFAULT_VALUE;

    static {
        Objects.toString(Environment.getExternalStorageDirectory());
        Objects.toString(Environment.getExternalStorageDirectory());
    }
}
