package com.tool.file.filemanager.activities;

import android.view.Menu;
import android.widget.SearchView;

/**
 * The menu's search view closed: the menu is prepared again, which shows the items that
 * SearchClickListener hid.
 */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final Menu menu;

    public SearchCloseListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onClose() {
        if (MainActivity.instance != null) {
            MainActivity.instance.supportInvalidateOptionsMenu();
        }
        return false;
    }
}
