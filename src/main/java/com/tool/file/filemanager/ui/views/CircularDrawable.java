package com.tool.file.filemanager.ui.views;

import android.graphics.drawable.GradientDrawable;

/**
 * The round backdrop of a row's check mark; its callers give it the oval shape and colours.
 */
public class CircularDrawable extends GradientDrawable {
}
