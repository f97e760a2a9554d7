/*
 * Looks up the hidden-files row's views once when the holder is made, so binding only has to set
 * their content.
 */
package com.tool.file.filemanager.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.ui.views.RoundedImageView;

/**
 * Holder of one row of the hidden-files list (R.layout.bookmarkrow_new).
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final TextView nameText;
    public final TextView detailText;
    public final ImageView checkIcon;
    public final RoundedImageView thumbnail;

    public FileViewHolder(View view) {
        super(view);
        // rowView is the inflated root itself; an id missing from the layout leaves its field
        // null.
        rowView = view;
        nameText = view.findViewById(R.id.text1);
        detailText = view.findViewById(R.id.text2);
        checkIcon = view.findViewById(R.id.icon_check);
        thumbnail = view.findViewById(R.id.icon);
    }
}
