/*
 * The empty onClick makes a tap on the view it is set on end there.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

/**
 * Takes taps on a row's thumbnail so they do nothing.
 */
public final class ImageClickIgnorer implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
