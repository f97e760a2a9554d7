/*
 * Lists one folder of an SMB share and reacts to taps and the back key. LoadViewsTask fills the
 * list from the FullPath argument, using the views found in onCreateView. handleItemClick asks the
 * server, off the UI thread, whether the tapped entry is a folder, then either opens a new
 * fragment for it through the activity or hands the file to the SMB streamer. Between onResume and
 * onPause the fragment is SMB_Connection's static keyHandler, and handleKeyPress walks back
 * through the fragment back stack.
 */
package com.tool.file.filemanager.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Cloud.NetworkFragment.LanNetworkFragment;
import com.tool.file.filemanager.FileListHelper;
import com.tool.file.filemanager.FileListManager;
import com.tool.file.filemanager.FileOpener;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.SMB_Connection;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.SmbStreamer;
import com.tool.file.filemanager.utils.NetworkFragmentHost;

/**
 * One folder of an SMB share, put in place of the network list by SMB_Connection.openLanFragment
 * with the arguments Path ("LanConnection") and FullPath (the smb:// folder, ending in "/").
 * LoadViewsTask lists it; a folder opens in a new one on the back stack, a file is streamed. While
 * it is shown it is SMB_Connection's key handler: back returns to the folder above, and from the
 * connection's first folder to the network list.
 */
public class LanConnectionFragment extends androidx.fragment.app.m implements SMB_Connection.KeyHandler {

    /** The empty view and the loading indicator. */
    public static final class Binding {
        /**
         * Both views are passed in once by onCreateView and never replaced.
         */
        public final View emptyView, loadingView;

        Binding(View emptyView, View loadingView) {
            this.emptyView = emptyView;
            this.loadingView = loadingView;
        }
    }

    public FragmentActivity activity;
    public FileListManager fileListManager;
    public FileListHelper fileListHelper;
    public FileOpener fileOpener;
    public String basePath;
    public Binding binding;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    /**
     * These views are only looked up here; nothing else in this class uses them.
     */
    public LinearLayout copyLayout, deleteLayout, moveLayout, detailLayout, favouriteLayout, zipLayout, renameLayout, shareLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lan_connection, container, false);
        activity = getActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Both arguments must be set, since getArguments() is used without a null check.
        basePath = getArguments().getString("Path");
        String path = getArguments().getString("FullPath");
        // The path is kept as given; handleItemClick appends entry names to it directly, so it
        // must end in "/".
        fileListManager = new FileListManager(path);
        binding = new Binding(root.findViewById(R.id.ll_empty), root.findViewById(R.id.pb_loading));
        recyclerView = root.findViewById(R.id.rv_smb_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        copyLayout = root.findViewById(R.id.hidden_copy);
        deleteLayout = root.findViewById(R.id.hidden_delete);
        moveLayout = root.findViewById(R.id.hidden_move);
        detailLayout = root.findViewById(R.id.hidden_detail);
        favouriteLayout = root.findViewById(R.id.hidden_add_favourite);
        zipLayout = root.findViewById(R.id.hidden_zip);
        renameLayout = root.findViewById(R.id.hidden_rename);
        shareLayout = root.findViewById(R.id.hidden_share);
        // The task gets the root view and this fragment and does the listing; onCreateView returns
        // before it finishes.
        new LoadViewsTask(this, path, root).execute();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each fragment takes over the static handler when it becomes visible, so the newest
        // folder gets the key presses.
        SMB_Connection.keyHandler = this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is cleared only if it is still this fragment, so one registered by another
        // fragment is not removed.
        if (SMB_Connection.keyHandler == this) {
            SMB_Connection.keyHandler = null;
        }
    }

    /**
     * A tapped folder opens below this one; a tapped file goes to the SMB streamer, which opens it
     * in a player or viewer. Whether the entry is a folder is asked of the server off the UI thread.
     */
    public static void handleItemClick(LanConnectionFragment fragment, View view, int position) {
        // Out-of-range positions and any entry whose name equals "Empty", ignoring case, are
        // ignored.
        if (position < 0 || position >= fragment.fileListHelper.fileNames.size()
                || fragment.fileListHelper.fileNames.get(position).equalsIgnoreCase("Empty")) {
            return;
        }
        String path = fragment.fileListManager.getCurrentPath() + fragment.fileListHelper.fileNames.get(position);
        FragmentActivity activity = fragment.activity;
        // The server lookup runs on a new thread because it goes over the network.
        new Thread(() -> {
            try {
                jcifs.smb.b0 file = new jcifs.smb.b0(path);
                if (file.t()) {
                    // The fragment change runs on the UI thread and adds "/" so the next fragment
                    // can append names too. The activity must implement
                    // LanNetworkFragment.NetworkListener.
                    activity.runOnUiThread(() -> ((LanNetworkFragment.NetworkListener) activity).openLanFragment(path + "/"));
                } else {
                    // The streamer thread is started from the worker thread; it gets the entry's
                    // path and the two values read from the file.
                    new SmbStreamerInitThread(SmbStreamer.Streamer.getInstance(), new FileInfo(path, "", file.w(), file.x(), false), activity).start();
                }
            } catch (Exception e) {
                // A failed lookup is only printed; the user sees no message and the tap does
                // nothing.
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Called by SMB_Connection for every key press and for the toolbar's home button (as
     * KEYCODE_BACK).
     */
    public void handleKeyPress(int keyCode) {
        // Only back is acted on; every other key is ignored.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return;
        }
        // Cleared before popping, so further back presses do not reach this fragment while it is
        // being removed; the fragment that becomes visible sets itself again in onResume.
        SMB_Connection.keyHandler = null;
        FragmentManager manager = getParentFragmentManager();
        // With more than one entry the pop returns to the folder above. With one left, this is the
        // connection's first folder, so after the pop the activity, which must implement
        // NetworkFragmentHost, shows the network list.
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            manager.popBackStack();
            ((NetworkFragmentHost) getActivity()).showNetworkFragment();
        }
    }
}
