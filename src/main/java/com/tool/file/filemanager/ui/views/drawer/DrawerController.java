package com.tool.file.filemanager.ui.views.drawer;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.ads.bx;
import com.google.android.material.navigation.NavigationView;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.CursorTask;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;

/**
 * Fills the file browser's drawer with the storage roots, the saved servers and the bookmarks, and
 * opens the chosen one in the current tab once the drawer has closed (at once while it is locked).
 * mainActivity, dataUtils and navView are set by MainActivity.onCreate.
 */
public class DrawerController implements NavigationView.OnNavigationItemSelectedListener {
    public static MainActivity mainActivity;
    public static FileOperations dataUtils;
    public static CustomNavigationView navView;
    /** The path chosen in the drawer, opened by onDrawerClosed; null when nothing waits. */
    public static String pendingUri;

    public int selectedPosition;
    public boolean isLocked;
    public MenuItem selectedItem;
    public View headerView;
    public Resources resources;
    public com.android.volley.toolbox.k imageLoader;
    public NavItemColors itemColors;
    public DrawerLayout drawerLayout;
    public androidx.legacy.app.a_2 drawerToggle;
    public boolean isSomethingSelected;

    /** The path of each menu item, by item id. */
    private final ArrayList<String> itemPaths = new ArrayList<>();

    /**
     * Rebuilds the menu: storage roots, then servers {name, path}, then bookmarks {name, path}, then
     * the connected cloud accounts and the entry that adds a connection (AddConnectionSheetFragment).
     */
    public void refreshDrawer() {
        if (navView == null || mainActivity == null) {
            return;
        }
        Menu menu = navView.getMenu();
        menu.clear();
        itemPaths.clear();
        for (String root : mainActivity.getStorageRoots()) {
            String name;
            if ("/storage/emulated/legacy".equals(root) || "/storage/emulated/0".equals(root) || "/mnt/sdcard".equals(root)) {
                name = resources.getString(R.string.storage);
            } else if ("/storage/sdcard1".equals(root)) {
                name = resources.getString(R.string.extstorage);
            } else if ("/".equals(root)) {
                name = resources.getString(R.string.rootdirectory);
            } else if (root.startsWith("otg:/")) {
                name = "OTG";
            } else {
                name = new File(root).getName();
            }
            addItem(menu, 1, name, root);
        }
        if (dataUtils != null) {
            synchronized (dataUtils) {
                for (String[] server : new ArrayList<>(dataUtils.getServers())) {
                    addItem(menu, 2, server[0], server[1]);
                }
                for (String[] bookmark : new ArrayList<>(dataUtils.books)) {
                    addItem(menu, 3, bookmark[0], bookmark[1]);
                }
            }
        }
        int[] cloudNames = {R.string.google_drive, R.string.dropbox, R.string.box, R.string.onedrive};
        for (FileType cloud : FileType.values()) {
            if (cloud.ordinal() >= FileType.GDRIVE.ordinal() && CursorTask.findAccount(cloud) != null) {
                addItem(menu, 4, resources.getString(cloudNames[cloud.ordinal() - FileType.GDRIVE.ordinal()]),
                        cloud.name().toLowerCase() + "://");
            }
        }
        addItem(menu, 4, resources.getString(R.string.add_connection), null);
        if (isSomethingSelected && selectedPosition < menu.size()) {
            menu.getItem(selectedPosition).setChecked(true);
        }
    }

    private void addItem(Menu menu, int group, String title, String path) {
        int id = itemPaths.size();
        itemPaths.add(path);
        menu.add(group, id, id, title).setCheckable(true);
    }

    /** Unchecks every item. */
    public void deselectEverything() {
        isSomethingSelected = false;
        selectedItem = null;
        if (navView == null) {
            return;
        }
        Menu menu = navView.getMenu();
        for (int index = 0; index < menu.size(); index++) {
            menu.getItem(index).setChecked(false);
        }
    }

    /** Closes the drawer unless it is locked. */
    public void closeDrawer() {
        if (!isLocked && drawerLayout != null && navView != null) {
            drawerLayout.closeDrawer(navView, true);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id < 0 || id >= itemPaths.size()) {
            return false;
        }
        String path = itemPaths.get(id);
        if (path == null) {
            new AddConnectionSheetFragment().s0(mainActivity.getSupportFragmentManager(), "cloud_sheet");
            return true;
        }
        deselectEverything();
        item.setChecked(true);
        selectedItem = item;
        selectedPosition = item.getOrder();
        isSomethingSelected = true;
        pendingUri = path;
        if (path.startsWith("otg:/") && bx.a().b == null) {
            // The drive's tree must be granted first; the result (request 223) opens it.
            mainActivity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 223);
            return true;
        }
        if (isLocked) {
            onDrawerClosed();
        } else {
            closeDrawer();
        }
        return true;
    }

    /** Opens the path chosen in the drawer in the current tab, or in a new browser. */
    public void onDrawerClosed() {
        String path = pendingUri;
        if (path == null || mainActivity == null) {
            return;
        }
        pendingUri = null;
        FileListFragment fragment = mainActivity.getCurrentMainFragment();
        if (fragment != null) {
            fragment.loadlist(path, false, FileType.UNKNOWN);
        } else {
            mainActivity.goToMain(path);
        }
    }
}
