/*
 * Builds and shows the overflow menu for the videos selected on the video screen. It inflates the
 * shared popup layout and hides share and add shortcut. When more than one item is selected it
 * also hides properties and rename. The hide, properties and rename listeners get the popup, and
 * all four item listeners get the same selection list.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.ArrayList;

public final class VideoMenuClickListener implements View.OnClickListener {
    public final VideoActivity activity;

    public VideoMenuClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity activity = this.activity;
        View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_layout, null);
        // Read once, and this same list object is shared by every menu listener, so a later
        // selection change is seen only through the list itself.
        ArrayList<FileEntry> selected = activity.videoAdapter.getSelectedItems();
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View hideView = popupView.findViewById(R.id.menu_hide);
        View propertiesView = popupView.findViewById(R.id.menu_properties);
        View renameView = popupView.findViewById(R.id.menu_rename);
        View openWithView = popupView.findViewById(R.id.menu_open_with);
        View shareView = popupView.findViewById(R.id.menu_share);
        View shortcutView = popupView.findViewById(R.id.menu_add_shortcut);
        shareView.setVisibility(View.GONE);
        shortcutView.setVisibility(View.GONE);
        // Properties and rename only apply to a single selected item
        if (selected.size() > 1) {
            propertiesView.setVisibility(View.GONE);
            renameView.setVisibility(View.GONE);
        }
        // These video listeners take the popup first and the activity second, the reverse of the
        // image menu's order.
        hideView.setOnClickListener(new HideSelectedClickListener(popupWindow, activity, selected));
        propertiesView.setOnClickListener(new VideoPropertiesClickListener(popupWindow, activity, selected));
        renameView.setOnClickListener(new VideoRenameClickListener(popupWindow, activity, selected));
        openWithView.setOnClickListener(new VideoOpenClickListener(activity, selected));
        // Anchored to the bottom end of the root layout, 30 px in from the end edge and 500 px up
        // from the bottom.
        popupWindow.showAtLocation(activity.binding.rootLayout, Gravity.BOTTOM | Gravity.END, 30, 500);
    }
}
