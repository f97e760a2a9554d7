/*
 * Holds references to the music list screen's views: a toolbar with a search bar, a selection bar
 * with select-all and a count, the RecyclerView list, and the hidden* row of compress, copy,
 * delete, move and more views. The caller finds every view and passes it in. The constructor only
 * stores each one, with no lookup and no null check. Arguments must follow the declared parameter
 * order: many neighbouring parameters share a type, so swapping two of them still compiles but
 * wires the wrong view.
 */
package com.tool.file.filemanager.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of layout activity_music, looked up by MusicActivity and passed in layout order.
 */
public final class ActivityMusicBinding {

    /**
     * Private; getRoot returns it as a RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final AppCompatCheckBox allSelect;

    public final EditText etSearch;

    public final LinearLayout hiddenCompress;

    public final LinearLayout hiddenCopy;

    public final LinearLayout hiddenDelete;

    public final LinearLayout hiddenLayout;

    public final LinearLayout hiddenMore;

    public final LinearLayout hiddenMove;

    /**
     * ivMore and ivSearchClose are AppCompatImageView while ivSearch and ivSearchBack are plain
     * ImageView, so each argument must be a view of the matching class.
     */
    public final AppCompatImageView ivMore;

    public final ImageView ivSearch;

    public final ImageView ivSearchBack;

    public final AppCompatImageView ivSearchClose;

    /**
     * The file list; its adapter and layout manager are set by the caller, not here.
     */
    public final RecyclerView listView;

    public final ImageView mainBack;

    public final RelativeLayout rlSearchBar;

    public final RelativeLayout rlSelected;

    public final ImageView selectedClose;

    public final TextView textCount;

    public final RelativeLayout toolRlMain;

    public final View viewLine;

    /**
     * Stores twenty views plus the root unchanged, in this exact order; the six LinearLayout
     * parameters in a row are the easiest to swap unnoticed.
     */
    public ActivityMusicBinding(RelativeLayout rootView, AppCompatCheckBox allSelect, EditText etSearch,
            LinearLayout hiddenCompress, LinearLayout hiddenCopy, LinearLayout hiddenDelete,
            LinearLayout hiddenLayout, LinearLayout hiddenMore, LinearLayout hiddenMove,
            AppCompatImageView ivMore, ImageView ivSearch, ImageView ivSearchBack,
            AppCompatImageView ivSearchClose, RecyclerView listView, ImageView mainBack,
            RelativeLayout rlSearchBar, RelativeLayout rlSelected, ImageView selectedClose,
            TextView textCount, RelativeLayout toolRlMain, View viewLine) {
        this.rootView = rootView;
        this.allSelect = allSelect;
        this.etSearch = etSearch;
        this.hiddenCompress = hiddenCompress;
        this.hiddenCopy = hiddenCopy;
        this.hiddenDelete = hiddenDelete;
        this.hiddenLayout = hiddenLayout;
        this.hiddenMore = hiddenMore;
        this.hiddenMove = hiddenMove;
        this.ivMore = ivMore;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.ivSearchClose = ivSearchClose;
        this.listView = listView;
        this.mainBack = mainBack;
        this.rlSearchBar = rlSearchBar;
        this.rlSelected = rlSelected;
        this.selectedClose = selectedClose;
        this.textCount = textCount;
        this.toolRlMain = toolRlMain;
        this.viewLine = viewLine;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
