/*
 * Builds a FileListHelper for one path off the UI thread, then wires it into the
 * LanConnectionFragment on the UI thread. onPreExecute shows the loading view and onPostExecute
 * hides it. onPostExecute also copies the action layouts and the thumbnail preference into the
 * helper, and attaches a new adapter. It creates the FileOpener, switches between the empty view
 * and the list, and registers the touch and click listeners.
 */
package com.tool.file.filemanager.fragments;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.tool.file.filemanager.FileListHelper;
import com.tool.file.filemanager.FileOpener;
import com.tool.file.filemanager.LongPressItemTouchListener;
import com.tool.file.filemanager.R;

/**
 * An AsyncTask for loading files into the recycler view.
 * The results are obtained in the background and loaded
 * in the UI thread.
 */
public final class LoadViewsTask extends AsyncTask<Void, Void, Void> {

    public final LanConnectionFragment fragment;
    public final String path;
    public final View rootView;

    public LoadViewsTask(LanConnectionFragment fragment1, String path1, View rootView1) {
        fragment = fragment1;
        path    = path1;
        rootView = rootView1;
    }

    @Override
    public final Void doInBackground(Void[] params) {
        // Only this step runs on the worker thread; everything that touches views waits for
        // onPostExecute.
        fragment.fileListHelper = new FileListHelper(fragment.activity,
                fragment.fileListManager, path, fragment.basePath);
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        fragment.binding.loadingView.setVisibility(View.GONE);
        boolean showThumbnails = fragment.prefs.getBoolean
                ("ImageThumbnail", true);

        FileListHelper helper = fragment.fileListHelper;
        helper.copyLayout = fragment.copyLayout;
        helper.deleteLayout = fragment.deleteLayout;
        helper.moveLayout = fragment.moveLayout;
        // The mapping goes by position, not by name: detailLayout feeds selectAllLayout and
        // shareLayout feeds pasteLayout.
        helper.selectAllLayout = fragment.detailLayout;
        helper.favouriteLayout = fragment.favouriteLayout;
        helper.zipLayout = fragment.zipLayout;
        helper.renameLayout = fragment.renameLayout;
        helper.pasteLayout = fragment.shareLayout;
        helper.thumbnailsEnabled = showThumbnails;
        // The adapter is an inner class of the helper and is created after the layouts and
        // thumbnail flag are set on it.
        fragment.fileListHelper.adapter = helper.new FileListAdapter();
        fragment.recyclerView.setAdapter(fragment.fileListHelper.adapter);
        fragment.fileListHelper.adapter.refreshList();
        FileOpener opener = new FileOpener();
        opener.context = fragment.activity;
        fragment.fileOpener = opener;
        opener.callback = fragment.fileListManager;
        opener.helper = fragment.fileListHelper;
        opener.chooserEnabled = true;
        // An empty name list leaves both views as they were. A first name of "Empty", in any case,
        // shows the empty view instead of the list.
        if (fragment.fileListHelper.fileNames.size() > 0) {
            if (fragment.fileListHelper.fileNames.get(0).equalsIgnoreCase("Empty")) {
                fragment.binding.emptyView.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.GONE);
            } else {
                fragment.binding.emptyView.setVisibility(View.GONE);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        }
        // Taps and long presses on rows go through FileItemClickListener, which reads the helper
        // set above.
        fragment.recyclerView.addOnItemTouchListener( new LongPressItemTouchListener(fragment.v(), fragment.recyclerView, new FileItemClickListener(fragment)));
        int[] ids = new int[] {R.id.hidden_copy,R.id.hidden_delete,
                R.id.hidden_move,R.id.hidden_detail,R.id.hidden_add_favourite,
                R.id.hidden_zip, R.id.hidden_rename,R.id.hidden_share};

        // All eight hidden action layouts must exist in rootView, or findViewById returns null and
        // setting the listener throws; each one shares the helper as its click listener.
        for (int id : ids) {
            LinearLayout linearLayout = rootView.findViewById(id);
            linearLayout.setOnClickListener(fragment.fileListHelper);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        fragment.binding.loadingView.setVisibility(View.VISIBLE);
    }
}
