/*
 * Filters the fragment's rows by the search text received from RxBus. It trims and lowercases the
 * query, keeps each entry whose title contains it, and hands the kept rows to the adapter.
 * fragment.fileItems itself is left unchanged, so a later query filters the full list again.
 */
package com.google.firebase.components;

import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Receives the search text that MainActivity's search bar sends over RxBus and shows only the rows
 * of the fragment whose name contains it, ignoring case. An empty text shows every row again.
 */
public final class a_2 implements io.reactivex.functions.Consumer<Object> {
    public final FileListFragment fragment;

    public a_2(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        // Locale.ROOT on both sides makes the match the same in every device locale, and a null
        // event counts as an empty query, which shows every row.
        String query = value == null ? "" : value.toString().trim().toLowerCase(Locale.ROOT);
        // Events that arrive before the fragment has its items, adapter and binding are dropped,
        // not queued.
        if (fragment.fileItems == null || fragment.fileAdapter == null || fragment.binding == null) return;
        ArrayList<FileEntry> shown = new ArrayList<>();
        for (FileEntry entry : fragment.fileItems) {
            if (query.isEmpty() || (entry.title != null && entry.title.toLowerCase(Locale.ROOT).contains(query))) {
                shown.add(entry);
            }
        }
        fragment.fileAdapter.updateItems(fragment.binding.recyclerView, shown);
    }
}
