/*
 * Inflates one file-list page and captures its RecyclerView plus a selection menu of compress,
 * copy, delete, move and more buttons. inflate is the only way to build it, since the constructor
 * is private. compressIcon and compressText are separate fields beside compressButton, so their
 * image and label can be changed without searching inside the button.
 */
package com.tool.file.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tool.file.filemanager.R;

/**
 * Views of layout fragment_main (one file list of FileListFragment). rootView is read directly
 * by the fragment.
 */
public final class FragmentMainBinding {

    /**
     * Public and final, so rootView and getRoot always give the same LinearLayout.
     */
    public final LinearLayout rootView;

    public final LinearLayout compressButton;

    public final ImageView compressIcon;

    public final TextView compressText;

    public final LinearLayout copyButton;

    public final LinearLayout deleteButton;

    public final LinearLayout moreButton;

    public final LinearLayout moveButton;

    /**
     * Holds the rows of one folder's listing; its adapter is set by the caller.
     */
    public final RecyclerView recyclerView;

    public final LinearLayout selectionMenu;

    private FragmentMainBinding(LinearLayout rootView, LinearLayout compressButton, ImageView compressIcon,
            TextView compressText, LinearLayout copyButton, LinearLayout deleteButton,
            LinearLayout moreButton, LinearLayout moveButton, RecyclerView recyclerView,
            LinearLayout selectionMenu) {
        this.rootView = rootView;
        this.compressButton = compressButton;
        this.compressIcon = compressIcon;
        this.compressText = compressText;
        this.copyButton = copyButton;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.moveButton = moveButton;
        this.recyclerView = recyclerView;
        this.selectionMenu = selectionMenu;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent supplies layout parameters only. With attachToRoot false, adding the view to the
     * hierarchy is the caller's job. LayoutInflater also accepts a null parent, in which case no
     * parent params are applied.
     */
    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout. A
        // missing id yields a null field rather than an error, and arguments must keep the
        // constructor's order.
        return new FragmentMainBinding((LinearLayout) root,
                root.<LinearLayout>findViewById(R.id.compressButton),
                root.<ImageView>findViewById(R.id.compressIcon),
                root.<TextView>findViewById(R.id.compressText),
                root.<LinearLayout>findViewById(R.id.copyButton),
                root.<LinearLayout>findViewById(R.id.deleteButton),
                root.<LinearLayout>findViewById(R.id.moreButton),
                root.<LinearLayout>findViewById(R.id.moveButton),
                root.<RecyclerView>findViewById(R.id.recyclerView),
                root.<LinearLayout>findViewById(R.id.selectionMenu));
    }
}
