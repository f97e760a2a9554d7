package com.tool.file.filemanager.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.tool.file.filemanager.R;

/**
 * The menu's search view opened: the other items give way to it until it closes.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Menu menu;

    public SearchClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            if (item.getItemId() != R.id.search) {
                item.setVisible(false);
            }
        }
    }
}
