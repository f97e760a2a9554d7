/*
 * Opens the clicked database table. It builds a DatabaseTableFragment whose "table" argument is
 * the item at the clicked position, and puts it in R.id.content_frame through a fragment
 * transaction.
 */
package com.tool.file.filemanager.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.fragments.DatabaseTableFragment;

public final class TableItemClickListener implements AdapterView.OnItemClickListener {
    public final DatabaseViewerActivity activity;

    public TableItemClickListener(final DatabaseViewerActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final DatabaseViewerActivity _activity = activity;
        int DEFAULT_MODE = DatabaseViewerActivity.DEFAULT_MODE;

        FragmentManager fm = _activity.getSupportFragmentManager();
        androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
        // A new fragment is built for every click, each holding only its own table name.
        androidx.fragment.app.m fragment = new DatabaseTableFragment();

        Bundle args = new Bundle();
        // The position i indexes activity.items directly, so that list must be in the same order
        // as the list the adapter shows.
        args.putString("table", _activity.items.get(i));
        fragment.h0(args);

        ft.d(R.id.content_frame, fragment, null, 1);
        ft.c(null);
        ft.g(false);
    }
}
