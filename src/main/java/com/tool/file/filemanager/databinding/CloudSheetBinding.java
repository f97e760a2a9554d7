/*
 * Holds the views of the add-connection sheet: one LinearLayout row per service and
 * btnOldconnection. The caller supplies every view, and the constructor stores them unchecked.
 * Unlike most bindings here, rootView is public, and getRoot returns the same object.
 */
package com.tool.file.filemanager.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Views of layout fragment_sheet_cloud (AddConnectionSheetFragment). rootView is read directly by the
 * fragment.
 */
public final class CloudSheetBinding {

    public final CoordinatorLayout rootView;

    public final Button btnOldconnection;

    public final LinearLayout linearLayoutBox;

    public final LinearLayout linearLayoutDropbox;

    public final LinearLayout linearLayoutGoogleDrive;

    public final LinearLayout linearLayoutOnedrive;

    public final LinearLayout linearLayoutScp;

    public final LinearLayout linearLayoutSmb;

    /**
     * Argument order matters: six LinearLayout parameters come in a row, so a swapped pair
     * compiles but sends taps on one service's row to another service's handler.
     */
    public CloudSheetBinding(CoordinatorLayout rootView, Button btnOldconnection, LinearLayout linearLayoutBox,
            LinearLayout linearLayoutDropbox, LinearLayout linearLayoutGoogleDrive, LinearLayout linearLayoutOnedrive,
            LinearLayout linearLayoutScp, LinearLayout linearLayoutSmb) {
        this.rootView = rootView;
        this.btnOldconnection = btnOldconnection;
        this.linearLayoutBox = linearLayoutBox;
        this.linearLayoutDropbox = linearLayoutDropbox;
        this.linearLayoutGoogleDrive = linearLayoutGoogleDrive;
        this.linearLayoutOnedrive = linearLayoutOnedrive;
        this.linearLayoutScp = linearLayoutScp;
        this.linearLayoutSmb = linearLayoutSmb;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
