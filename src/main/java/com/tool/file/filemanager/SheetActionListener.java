package com.tool.file.filemanager;

import java.util.ArrayList;

/**
 * Holds two activity references and an item list; declares no method body of its own.
 */
public final class SheetActionListener implements com.marcoscg.dialogsheet.c_2.b_2 {
    public final Open_image_activity activity;
    public final Open_image_activity hostActivity;
    public final ArrayList items;

    public SheetActionListener(Open_image_activity activity, Open_image_activity hostActivity, ArrayList items) {
        this.activity = activity;
        this.hostActivity = hostActivity;
        this.items = items;
    }
}
