/*
 * Indexes file types by extension. The static block runs once, when the class loads, and puts
 * every extension of every FileType into extensionMap, so looking up "jpg" returns IMAGE.
 * DIRECTORY and DOCUMENT list no extensions, so they get no entries.
 */
package com.tool.file.filemanager.PickerDialog.utils;

import com.tool.file.filemanager.R;

import java.util.HashMap;

/** This class maps common file extensions to FileType. */
public final class FileTypeIndex {
  public static final HashMap extensionMap = new HashMap<>();
  static {
    for (FileType type : FileType.values()) {
      for (String extension : type.extensions) {
        // If two types listed the same extension, the later enum constant would overwrite the
        // earlier entry.
        extensionMap.put(extension, type);
      }
    }
  }

  public enum FileType {
    DIRECTORY(R.string.directory), DOCUMENT(R.string.documents),
    IMAGE(R.string.image, "bmp", "gif", "ico", "jpeg", "jpg", "pcx", "png", "psd", "tga", "tiff",
        "tif", "xcf");

    public final int iconRes = R.drawable.ic_folder_48dp;
    public final int labelRes;
    public final String[] extensions;

    FileType(int labelRes, String... extensions) {
      this.labelRes = labelRes;
      this.extensions = extensions;
    }

  }
}
