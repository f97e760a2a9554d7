/*
 * Handles taps on a file row's icon. It reads the row position from the holder at click time and
 * the mode from the static MainActivity.goBackRow, so the same listener acts differently as that
 * flag changes.
 */
package com.tool.file.filemanager.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;

public final class IconClickListener implements View.OnClickListener {
    public final MediaAdapterItems adapter;
    public final RecyclerView.ViewHolder holder;
    public final ItemViewHolder itemHolder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View myView) {
        // Only these three icon ids act; a click from any other view returns with no effect.
        if (myView.getId() == R.id.generic_icon || myView.getId() == R.id.picture_icon || myView.getId() == R.id.apk_icon) {
            // While MainActivity.goBackRow is false the icon toggles this row's check;
            // otherwise it opens the current path.
            if (!MainActivity.goBackRow) {
                this.adapter.toggleChecked(this.holder.getAdapterPosition(), this.itemHolder.checkIcon);
            } else {
                this.adapter.mainFragment.openCurrentPath();
            }
        }
    }

    public IconClickListener(MediaAdapterItems adapter, RecyclerView.ViewHolder holder, ItemViewHolder itemHolder) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemHolder = itemHolder;
    }
}
