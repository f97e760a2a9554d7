/*
 * L turns the "path" argument into compressedFile, N builds the adapter around an extractor for
 * that archive with a bare RecyclerView as the whole view, and Z lists relativeDirectory.
 * changePath reads a folder's entries on a new thread and, unless m() is null by then, posts them
 * to the UI thread for PemKeyCallback. showList installs a list together with a fresh selection
 * array. extractedReceiver is registered in V and removed in T. On each "loadlist" broadcast it
 * opens the first queued file, provided pendingOpen is set.
 */
package com.tool.file.filemanager.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.le0;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.FileBrowserAdapter;
import com.tool.file.filemanager.ads.PemKeyCallback;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the content of an archive (argument "path"), one folder of it at a time. relativeDirectory
 * (also currentPath) is the folder shown, "" (or null) at the top of the archive; MainActivity's
 * back key climbs it with changePath and its extract item extracts compressedFile. The rows are
 * FileBrowserAdapter's: a folder opens on a tap, a file is extracted to the cache and then opened.
 * The entries are read off the UI thread and handed back through PemKeyCallback.onResult.
 */
public class AnimatedListFragment extends androidx.fragment.app.m {
    public File compressedFile;
    /**
     * relativeDirectory and currentPath are only written together, by showList, so they always
     * name the same folder.
     */
    public String relativeDirectory = "";
    public String currentPath = "";
    public ArrayList listItems = new ArrayList();
    public RecyclerView listView;
    /** The views, under the name the adapter and the touch listener use (binding.listView). */
    public final AnimatedListFragment binding = this;
    public final FileBrowserAdapter adapter = new FileBrowserAdapter();
    /** Files being extracted to be opened; the first one opens once extracted, when pendingOpen. */
    public final ArrayList<FileEntry> files = new ArrayList<>();
    /**
     * extractedReceiver clears this before opening a file. One broadcast therefore opens at most
     * one file, and later broadcasts do nothing until the flag is set again.
     */
    public boolean pendingOpen;
    public boolean selection;
    public boolean stopAnims = true;
    public boolean coloriseIcons;
    public boolean showSize;
    public boolean showLastModified;
    public int accentColor;
    public int iconSkinColor;
    public String defaultDate = "";

    /** ExtractService's reload broadcast: the file tapped is extracted, so it opens. */
    public final BroadcastReceiver extractedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The queue is checked as well, so files.remove(0) below never runs on an empty list.
            if (!pendingOpen || files.isEmpty()) return;
            pendingOpen = false;
            FileOpener.openFile(files.remove(0).toFile(), m(), PreferenceManager.getDefaultSharedPreferences(context));
        }
    };

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        Bundle arguments = this.g_4;
        String path = arguments == null ? null : arguments.getString("path");
        // Without a "path" argument compressedFile stays null, but N reads
        // compressedFile.getPath(), so the fragment needs this argument.
        if (path != null) compressedFile = new File(path);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = e0();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        showSize = prefs.getBoolean("showFileSize", true);
        showLastModified = prefs.getBoolean("showLastModified", true);
        accentColor = ((MainActivity) d0()).getAccentColor();
        iconSkinColor = accentColor;
        adapter.fragment = this;
        adapter.context = context;
        adapter.inflater = inflater;
        adapter.theme = new le0(context);
        adapter.folderIcon = context.getDrawable(R.drawable.icon_folder);
        adapter.extractor = new com.github.mikephil.charting.highlight.e(context, compressedFile.getPath());
        // An empty list is installed before the RecyclerView exists, so the adapter has entries
        // and a matching selected array of length 0 from the start. The real entries arrive later
        // through changePath.
        showList(relativeDirectory, new ArrayList());
        listView = new RecyclerView(context);
        TypedArray background = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        listView.setBackground(background.getDrawable(0));
        background.recycle();
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new ListTouchListener(this));
        return listView;
    }

    @Override
    public void Z(View view) {
        // On first creation this lists the top of the archive (""). When the view is built again,
        // it lists the folder that was last shown.
        changePath(relativeDirectory);
    }

    @Override
    public void V() {
        super.V();
        androidx.work.impl.background.systemjob.d_2.j(e0(), extractedReceiver, new IntentFilter("loadlist"));
    }

    @Override
    public void T() {
        super.T();
        e0().unregisterReceiver(extractedReceiver);
    }

    /** Lists the folder dir of the archive ("" or null for its top). */
    public final void changePath(String dir) {
        // null becomes "", so the extractor and PemKeyCallback both see the top of the archive as
        // the empty string.
        final String folder = dir == null ? "" : dir;
        new Thread(() -> {
            final ArrayList entries = adapter.extractor.list(folder);
            // If m() is null once listing has finished, the entries are dropped and no callback is
            // posted.
            if (m() == null) return;
            m().runOnUiThread(() -> new PemKeyCallback(AnimatedListFragment.this, folder).onResult(entries));
        }).start();
    }

    /** The folder dir is now shown, with the entries of list. */
    public final void showList(String dir, ArrayList list) {
        relativeDirectory = dir;
        currentPath = dir;
        adapter.entries = list;
        // A fresh array sized to the list drops every earlier selection; a folder of 12 entries
        // gets 12 false flags.
        adapter.selected = new boolean[list.size()];
        selection = false;
    }

    public final void refreshList() {
        adapter.notifyDataSetChanged();
    }
}
