package com.tool.file.filemanager.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.ads.PemKeyCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Shows the content of an archive (argument "path"), one folder of it at a time. relativeDirectory
 * is the folder shown, "" (or null) at the top of the archive; MainActivity's back key climbs it
 * with changePath and its extract item extracts compressedFile. Folders open on a tap. The entries
 * are read off the UI thread and handed back through PemKeyCallback.onResult.
 */
public class AnimatedListFragment extends androidx.fragment.app.m {
    public File compressedFile;
    public String relativeDirectory = "";
    /** Entries of the folder shown: paths inside the archive, folders ending with "/". */
    public ArrayList listItems = new ArrayList();
    public RecyclerView listView;
    public final EntryAdapter adapter = new EntryAdapter();

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        Bundle arguments = this.g_4;
        String path = arguments == null ? null : arguments.getString("path");
        if (path != null) compressedFile = new File(path);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(e0());
        listView.setLayoutManager(new LinearLayoutManager(e0()));
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void Z(View view) {
        changePath(relativeDirectory);
    }

    /** Lists the folder dir of the archive ("" or null for its top). */
    public final void changePath(String dir) {
        final String folder = dir == null ? "" : dir;
        final File archive = compressedFile;
        new Thread(() -> {
            final ArrayList entries = list(archive, folder);
            if (m() == null) return;
            m().runOnUiThread(() -> new PemKeyCallback(AnimatedListFragment.this, folder).onResult(entries));
        }).start();
    }

    /** The folder dir is now shown, with the entries of list. */
    public final void showList(String dir, ArrayList list) {
        relativeDirectory = dir;
        adapter.entries = list;
    }

    public final void refreshList() {
        adapter.notifyDataSetChanged();
    }

    /** The direct children of folder in the archive, folders first, each group sorted by name. */
    static ArrayList<String> list(File archive, String folder) {
        TreeSet<String> folders = new TreeSet<>();
        TreeSet<String> files = new TreeSet<>();
        String prefix = folder.isEmpty() ? "" : folder + "/";
        if (archive != null) {
            try (ZipFile zip = new ZipFile(archive)) {
                Enumeration<? extends ZipEntry> all = zip.entries();
                while (all.hasMoreElements()) {
                    String name = all.nextElement().getName();
                    if (!name.startsWith(prefix) || name.length() == prefix.length()) continue;
                    String rest = name.substring(prefix.length());
                    int slash = rest.indexOf('/');
                    if (slash == -1) {
                        files.add(name);
                    } else {
                        folders.add(prefix + rest.substring(0, slash + 1));
                    }
                }
            } catch (IOException e) {
                Log.e("AnimatedListFragment", "cannot read " + archive, e);
            }
        }
        ArrayList<String> result = new ArrayList<>(folders);
        result.addAll(files);
        return result;
    }

    /** One text row per entry; a folder row opens that folder. */
    public final class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList entries = new ArrayList();

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final String entry = (String) entries.get(position);
            final boolean isFolder = entry.endsWith("/");
            String shown = isFolder ? entry.substring(0, entry.length() - 1) : entry;
            ((TextView) holder.itemView).setText(shown.substring(shown.lastIndexOf('/') + 1) + (isFolder ? "/" : ""));
            holder.itemView.setOnClickListener(isFolder ? v -> changePath(entry.substring(0, entry.length() - 1)) : null);
        }
    }
}
