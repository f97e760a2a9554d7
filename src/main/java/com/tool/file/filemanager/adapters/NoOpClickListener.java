/*
 * A click listener whose onClick does nothing, so the tap is used up without any effect.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
