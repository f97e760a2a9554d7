/*
 * Keeps no view references, so nothing of a header is rebound when the holder is reused.
 */
package com.tool.file.filemanager.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a section header (R.layout.list_header); its text is set when it is created.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
