/*
 * Wraps the trailing spacer view; it binds nothing, since the view only takes up space.
 */
package com.tool.file.filemanager.adapters.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the empty view at the end of the list that keeps the last row clear of the floating
 * button.
 */
public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public SpacerViewHolder(View view) {
        super(view);
    }
}
