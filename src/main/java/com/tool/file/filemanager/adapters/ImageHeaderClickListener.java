/*
 * Attached to each date header's select area by ImageGridAdapter; onClick has an empty body.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

public final class ImageHeaderClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
    }
}
