package com.tool.file.filemanager.PickerDialog.ui;

import android.app.AlertDialog;
import android.os.Environment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Dialog to choose a destination folder, opened at the primary storage. A tap on a folder opens
 * it, the "GOBACK" row goes up, and the select button hands the folder shown to selectionListener
 * (cancel calls onCancelled).
 */
public final class FolderPickerDialog {
    public final FileAdapter adapter = new FileAdapter(new ArrayList<>());
    public String currentPath;
    public final String rootPath;
    public PickerDialogCallback selectionListener;
    public AlertDialog dialog;

    /** What the caller is told once the dialog closes. */
    public interface PickerDialogCallback {
        void onCancelled();

        void onPathSelected(String path);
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
        adapter.listener = new ClickHandler(this);
    }

    /** Shows the dialog with the given title over activity. */
    public static FolderPickerDialog showPicker(androidx.appcompat.app.i activity, String title) {
        final FolderPickerDialog picker = new FolderPickerDialog(Environment.getExternalStorageDirectory().getPath());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(picker.adapter);
        picker.reloadFiles();
        picker.dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(list)
                .setPositiveButton(R.string.select, (d, which) -> {
                    if (picker.selectionListener != null) picker.selectionListener.onPathSelected(picker.currentPath);
                })
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    if (picker.selectionListener != null) picker.selectionListener.onCancelled();
                })
                .setOnCancelListener(d -> {
                    if (picker.selectionListener != null) picker.selectionListener.onCancelled();
                })
                .show();
        return picker;
    }

    /** Lists the folders of currentPath, by name, below a "GOBACK" row when it can go up. */
    public final void reloadFiles() {
        adapter.files.clear();
        if (!currentPath.equals(rootPath) && currentPath.contains(File.separator)) {
            adapter.files.add(new File("GOBACK"));
        }
        File[] children = new File(currentPath).listFiles(File::isDirectory);
        if (children != null) {
            ArrayList<File> folders = new ArrayList<>(Arrays.asList(children));
            Collections.sort(folders, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            adapter.files.addAll(folders);
        }
        adapter.notifyDataSetChanged();
    }
}
