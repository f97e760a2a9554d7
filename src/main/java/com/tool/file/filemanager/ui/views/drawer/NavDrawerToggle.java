/*
 * Connects the toolbar's drawer button to the drawer layout and passes the drawer's close event on
 * to DrawerController after the superclass has handled it.
 */
package com.tool.file.filemanager.ui.views.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;

/**
 * The toolbar's drawer toggle, built only while the drawer is not locked. When the drawer has
 * closed, the controller opens the item chosen in it.
 */
public class NavDrawerToggle extends androidx.legacy.app.a_2 {
    public final DrawerController drawer;

    public NavDrawerToggle(DrawerController drawer, MainActivity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout, R.drawable.ic_drawer_l, R.string.drawer_open, R.string.drawer_close);
        this.drawer = drawer;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Runs after super, so the toggle's own close handling is finished before the controller
        // acts on the closed drawer.
        drawer.onDrawerClosed();
    }
}
