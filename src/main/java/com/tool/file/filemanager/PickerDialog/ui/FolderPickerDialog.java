/*
 * Folder picker built on an AlertDialog. The adapter's file list is refilled by reloadFiles from
 * currentPath, which starts at rootPath. The buttons and cancelling report through listener(),
 * which prefers selectionListener, then callback, then a do-nothing callback. The select button
 * always reports the currentPath at the moment of the tap, so a callback can be assigned after
 * show returns.
 */
package com.tool.file.filemanager.PickerDialog.ui;

import android.app.AlertDialog;
import android.os.Environment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tool.file.filemanager.PickerDialog.filter.CompositeFileFilter;
import com.tool.file.filemanager.PickerDialog.widget.EmptyRecyclerView;
import com.tool.file.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Dialog to choose a destination folder, opened at the primary storage. A tap on a folder opens
 * it, the "GOBACK" row goes up, and the select button hands the folder shown to selectionListener
 * or callback (cancel calls onCancelled).
 */
public final class FolderPickerDialog {
    /**
     * Shared with the list view; reloadFiles clears and refills its files, and ClickHandler reacts
     * to taps on its rows.
     */
    public final FileAdapter adapter = new FileAdapter(new ArrayList<>());
    public String currentPath;
    /**
     * Fixed at construction; reloadFiles offers no "GOBACK" row at this folder.
     */
    public final String rootPath;
    /**
     * If both slots are set, selectionListener wins over callback; see listener().
     */
    public PickerDialogCallback selectionListener;
    public AlertDialog dialog;

    /** The same, under the name the music screen uses. */
    public PickerDialogCallback callback;

    /**
     * What the caller is told once the dialog closes. The dialog calls onPathSelected and
     * onCancelled; callers that name them onDestinationSelected and onDismissed get those.
     */
    public interface PickerDialogCallback {
        /**
         * The defaults chain the two naming schemes: onCancelled falls through to onDismissed and
         * onPathSelected to onDestinationSelected. An implementation overriding either name is
         * reached, and one overriding neither does nothing.
         */
        default void onCancelled() {
            onDismissed();
        }

        default void onDismissed() {
        }

        default void onPathSelected(String path) {
            onDestinationSelected(path);
        }

        default void onDestinationSelected(String path) {
        }
    }

    /** Opens a folder or goes up when a row is tapped; outer is the dialog whose list it is. */
    public static final class ClickHandler implements FileAdapter.OnFileClickListener {
        public final FolderPickerDialog outer;

        public ClickHandler(FolderPickerDialog outer) {
            this.outer = outer;
        }
    }

    public FolderPickerDialog(String rootPath) {
        this.rootPath = rootPath;
        this.currentPath = rootPath;
        // The adapter's click listener gets a reference to this picker, so taps on rows can change
        // this picker's folder.
        adapter.listener = new ClickHandler(this);
    }

    /** Shows the dialog with the given title over activity. */
    public static FolderPickerDialog showPicker(androidx.appcompat.app.i activity, String title) {
        // The picker always starts at the primary external storage directory.
        final FolderPickerDialog picker = new FolderPickerDialog(Environment.getExternalStorageDirectory().getPath());
        View view = LayoutInflater.from(activity).inflate(R.layout.folder_picker, null);
        EmptyRecyclerView list = view.findViewById(R.id.picker_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(picker.adapter);
        // The empty view appears when the folder has no subfolders and no "GOBACK" row.
        list.setEmptyView(view.findViewById(R.id.picker_empty));
        // The list is filled before the dialog is shown, so it opens with content.
        picker.reloadFiles();
        picker.dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.select, (d, which) -> picker.listener().onPathSelected(picker.currentPath))
                .setNegativeButton(R.string.cancel, (d, which) -> picker.listener().onCancelled())
                .setOnCancelListener(d -> picker.listener().onCancelled())
                .show();
        return picker;
    }

    /** showPicker under the name the music screen uses. */
    public static FolderPickerDialog show(androidx.appcompat.app.i activity, String title) {
        return showPicker(activity, title);
    }

    private PickerDialogCallback listener() {
        // The anonymous fallback means callers never see null; with no callback set, a choice is
        // silently dropped.
        return selectionListener != null ? selectionListener : callback != null ? callback : new PickerDialogCallback() {
        };
    }

    /** Lists the folders of currentPath, by name, below a "GOBACK" row when it can go up. */
    public final void reloadFiles() {
        adapter.files.clear();
        // Example: with root "/storage/x", "/storage/x/Pics" gets a "GOBACK" row first, while the
        // root itself gets none.
        if (!currentPath.equals(rootPath) && currentPath.contains(File.separator)) {
            adapter.files.add(new File("GOBACK"));
        }
        CompositeFileFilter filter = new CompositeFileFilter();
        // Only directories are listed, since only a folder can be chosen.
        filter.filters.add(File::isDirectory);
        File[] children = new File(currentPath).listFiles(filter);
        // listFiles returns null when the folder cannot be read, which leaves only the "GOBACK"
        // row, if there is one.
        if (children != null) {
            ArrayList<File> folders = new ArrayList<>(Arrays.asList(children));
            // Case-insensitive: "b", "A", "C" sort to "A", "b", "C". The "GOBACK" row stays on top
            // because it was added before these.
            Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            adapter.files.addAll(folders);
        }
        adapter.notifyDataSetChanged();
    }
}
