/*
 * Resolves in one constructor every view a file row or grid cell may use, so one holder type
 * serves both layouts and binding code must null-check the views its layout lacks.
 */
package com.tool.file.filemanager.adapters.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;

/**
 * Holder of one file row (R.layout.rowlayout) or grid cell (R.layout.griditem). Views that the
 * inflated layout does not have stay null: the grid cell has no permissions or size text, the list
 * row has no grid check icon.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    /** The whole row; it takes the row's clicks and shows the selected state. */
    public final View itemRow;
    public final TextView txtTitle;
    /** Extension label drawn in place of an icon, e.g. "PDF". */
    public final TextView genericText;
    public final ImageView genericIcon;
    /** Round thumbnail, used with the "circularimages" setting. */
    public final ImageView pictureIcon;
    /** Square thumbnail. */
    public final ImageView apkIcon;
    /** Check mark of a selected list row (checkImageView and checkIcon are the same view). */
    public final ImageView checkImageView;
    public final ImageView checkIcon;
    /** Check mark of a selected grid cell. */
    public final ImageView checkIconGrid;
    public final TextView txtPermissions;
    public final TextView txtDate;
    public final TextView txtSize;
    public final TextView txtDuration;

    public ItemViewHolder(View view) {
        super(view);
        // itemRow is the child with id second, not the root view passed in.
        itemRow = view.findViewById(R.id.second);
        txtTitle = view.findViewById(R.id.firstline);
        genericText = view.findViewById(R.id.generictext);
        genericIcon = view.findViewById(R.id.generic_icon);
        pictureIcon = view.findViewById(R.id.picture_icon);
        apkIcon = view.findViewById(R.id.apk_icon);
        checkImageView = view.findViewById(R.id.check_icon);
        checkIcon = checkImageView;
        checkIconGrid = view.findViewById(R.id.check_icon_grid);
        txtPermissions = view.findViewById(R.id.permis);
        txtDate = view.findViewById(R.id.date);
        // The size text lives in the view with id secondLine.
        txtSize = view.findViewById(R.id.secondLine);
        txtDuration = view.findViewById(R.id.duration);
    }
}
