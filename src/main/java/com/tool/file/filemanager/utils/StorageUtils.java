/*
 * Checks whether any removable storage volume, such as an SD card, is mounted for reading and
 * writing, by asking StorageManager for every volume.
 */
package com.tool.file.filemanager.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

/**
 * Storage volumes of the device.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** True when a removable volume (SD card) is mounted. */
    public static boolean hasSdCard(Activity activity) {
        StorageManager manager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null) return false;
        for (StorageVolume volume : manager.getStorageVolumes()) {
            // A card mounted read-only reports a different state and does not count. Calling
            // equals on the constant gives false for a null state.
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return true;
            }
        }
        return false;
    }
}
