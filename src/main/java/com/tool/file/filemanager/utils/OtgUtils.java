package com.tool.file.filemanager.utils;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * USB-OTG storage: whether a USB device is attached, and document handles for "otg://" paths
 * under the tree the user granted (kept in bx.a().b).
 */
public final class OtgUtils {

    private OtgUtils() {
    }

    public static boolean isUsbDeviceConnected(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Any attached USB device counts, not only storage; a missing USB service also gives
        // false.
        return manager != null && manager.getDeviceList() != null && !manager.getDeviceList().isEmpty();
    }

    public static boolean isOtgConnected(Context context) {
        return isUsbDeviceConnected(context);
    }

    /**
     * The document for an "otg://" path, walking down from the granted tree. With
     * createRecursive, missing folders on the way are created. Null when no tree was granted or
     * the path does not exist.
     */
    public static androidx.documentfile.provider.a_2 getDocumentFile(Context context, String path, boolean createRecursive) {
        Uri treeUri = com.google.android.gms.internal.ads.bx.a().b;
        if (treeUri == null) {
            return null;
        }
        DocumentFile current = DocumentFile.fromTreeUri(context, treeUri);
        String relative = path.startsWith("otg://") ? path.substring("otg://".length()) : path;
        for (String part : relative.split("/")) {
            // Empty parts from leading or doubled slashes are skipped; once current is null, the
            // remaining parts are skipped and null is returned.
            if (part.isEmpty() || current == null) {
                continue;
            }
            DocumentFile next = current.findFile(part);
            if (next == null && createRecursive) {
                // Every missing part is created as a folder, the last one included.
                next = current.createDirectory(part);
            }
            current = next;
        }
        return current == null ? null : new androidx.documentfile.provider.a_2(current);
    }
}
