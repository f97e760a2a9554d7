/*
 * Holds one static array of four integer resource ids.
 */
package com.tool.file.filemanager;

public final class ThemeAttributes {
    public static final int[] themeAttrs = new int[]{2130968652, 2130968998, 2130969065, 2130969066};
}
