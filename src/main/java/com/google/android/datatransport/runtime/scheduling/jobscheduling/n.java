/*
 * On pull-to-refresh, asks the fragment to list its folder again and then stops the refresh
 * spinner.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tool.file.filemanager.fragments.FileListFragment;

/**
 * Pull to refresh on the list's empty view: the folder is listed again.
 */
public final class n implements SwipeRefreshLayout.OnRefreshListener {
    public final FileListFragment fragment;

    public n(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.refresh();
        // SwipeRefreshLayout keeps spinning until it is told to stop; this clears the spinner as
        // soon as refresh() returns.
        fragment.swipeRefresh.setRefreshing(false);
    }
}
