/*
 * onClick is empty, so a tap on the view it is attached to triggers nothing more.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

/**
 * Takes taps on a row's generic icon so they do nothing.
 */
public final class ThumbnailClickIgnorer implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
