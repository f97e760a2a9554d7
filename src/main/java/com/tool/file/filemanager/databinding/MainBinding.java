/*
 * Holds the views of the main file browser frame: a toolbar with title and search bar, a selection
 * bar with select-all, selectedClose and count, contentFrame, flotingButtom, ivHiddenFiles and the
 * ad container. The caller finds every view and passes it in. The constructor stores the views in
 * order and fills one extra field from an existing argument.
 */
package com.tool.file.filemanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.datatransport.runtime.scheduling.f;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of layout main_toolbar (MainActivity's frame), looked up by MainActivity and passed in
 * layout order. shimmer holds the banner placeholder.
 */
public final class MainBinding {

    /**
     * Private; exposed only through getRoot as a DrawerLayout.
     */
    private final DrawerLayout rootView;

    public final FrameLayout adContainer;

    public final AppCompatCheckBox allSelect;

    /**
     * The frame whose content the caller fills.
     */
    public final FrameLayout contentFrame;

    public final EditText etSearch;

    public final FloatingActionButton flotingButtom;

    public final AppCompatImageView ivHiddenFiles;

    public final ImageView ivSearch;

    public final ImageView ivSearchBack;

    public final AppCompatImageView ivSearchClose;

    public final ImageView mainBack;

    public final RelativeLayout rlSearchBar;

    public final RelativeLayout rlSelected;

    public final ImageView selectedClose;

    public final f shimmer;

    /**
     * Assigned once, in the constructor, together with tvSelectedCount.
     */
    public final TextView textCount;

    public final RelativeLayout toolRlMain;

    public final TextView tvTitle;

    /** The same view as textCount (text_count), under the name the file list reads. */
    public final TextView tvSelectedCount;

    public final View viewLine;

    /**
     * Takes eighteen views plus the root; tvSelectedCount has no parameter of its own. Several
     * neighbouring parameters share a type, such as the RelativeLayout and ImageView groups, so
     * order errors compile silently.
     */
    public MainBinding(DrawerLayout rootView, FrameLayout adContainer, AppCompatCheckBox allSelect,
            FrameLayout contentFrame, EditText etSearch, FloatingActionButton flotingButtom,
            AppCompatImageView ivHiddenFiles, ImageView ivSearch, ImageView ivSearchBack,
            AppCompatImageView ivSearchClose, ImageView mainBack, RelativeLayout rlSearchBar,
            RelativeLayout rlSelected, ImageView selectedClose, f shimmer,
            TextView textCount, RelativeLayout toolRlMain, TextView tvTitle,
            View viewLine) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.allSelect = allSelect;
        this.contentFrame = contentFrame;
        this.etSearch = etSearch;
        this.flotingButtom = flotingButtom;
        this.ivHiddenFiles = ivHiddenFiles;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.ivSearchClose = ivSearchClose;
        this.mainBack = mainBack;
        this.rlSearchBar = rlSearchBar;
        this.rlSelected = rlSelected;
        this.selectedClose = selectedClose;
        this.shimmer = shimmer;
        this.textCount = textCount;
        // Filled from the textCount argument rather than a parameter of its own. Both fields are
        // final, so they always point to one view, and text set through either name shows in the
        // same TextView.
        this.tvSelectedCount = textCount;
        this.toolRlMain = toolRlMain;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }
}
