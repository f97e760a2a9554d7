/*
 * Walks the selected entries on a worker thread, turns each into a FileInfo added to files, and
 * builds two numbered text lists while summing bytes. After each entry it publishes a snapshot of
 * the counts and texts, so the dialog fills in gradually. onPostExecute draws the final state once
 * more. show() is the only place where counts are turned into text and visibility.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;

import java.util.ArrayList;

/**
 * Fills the delete dialog in the background: the numbered folders and files with their sizes
 * ("1. name (size)"), the total, and the list of files the delete button deletes. Folder sizes are
 * computed here, off the UI thread. A list or its label is shown only when it has entries, and the
 * total only for two or more entries.
 */
public final class DeleteDialogTask extends AsyncTask<Void, Object, Void> {
    public final TextView fileListView;
    public final Context context;
    public final TextView folderListView;
    public final TextView totalView;
    public final ArrayList<FileEntry> items;
    /** Gets the file of every item; the delete button deletes these. */
    public final ArrayList files;
    public final TextView folderLabel;
    public final TextView fileLabel;
    /**
     * Grown only on the worker thread; the UI thread sees them only through the strings copied in
     * publishProgress and after completion.
     */
    public final StringBuilder fileNames = new StringBuilder();
    public final StringBuilder folderNames = new StringBuilder();
    public long totalBytes;
    public int fileCount;
    public int folderCount;

    public DeleteDialogTask(TextView fileListView, Context context, TextView folderListView, TextView totalView,
                            ArrayList<FileEntry> items, ArrayList files, TextView folderLabel, TextView fileLabel) {
        this.fileListView = fileListView;
        this.context = context;
        this.folderListView = folderListView;
        this.totalView = totalView;
        this.items = items;
        this.files = files;
        this.folderLabel = folderLabel;
        this.fileLabel = fileLabel;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground, so all three views read loading until the
        // first progress update.
        String loading = context.getString(R.string.loading);
        fileListView.setText(loading);
        folderListView.setText(loading);
        totalView.setText(loading);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Void doInBackground(Void... voids) {
        for (FileEntry entry : items) {
            FileInfo file = entry.toFile();
            files.add(file);
            if (entry.isDirectory) {
                // A newline goes before every entry but the first, so the text has no trailing
                // line break; folders are numbered apart from files, so the second folder is "2. "
                // even if files came between.
                if (folderCount != 0) folderNames.append("\n");
                // Only folders are measured here; files use the entry's stored longSize instead.
                long size = file.computeSize(context);
                folderCount++;
                folderNames.append(folderCount).append(". ").append(entry.name)
                        .append(" (").append(Formatter.formatFileSize(context, size)).append(")");
                totalBytes += size;
            } else {
                if (fileCount != 0) fileNames.append("\n");
                fileCount++;
                // Files are numbered on their own, and the size shown is the entry's own size
                // text, while folder sizes are formatted from bytes.
                fileNames.append(fileCount).append(". ").append(entry.name)
                        .append(" (").append(entry.size).append(")");
                totalBytes += entry.longSize;
            }
            // The builders are copied with toString(), so the UI thread gets a fixed snapshot
            // while they keep growing here.
            publishProgress(totalBytes, fileCount, folderCount, fileNames.toString(), folderNames.toString());
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // The casts follow publishProgress's order: total, file count, folder count, file text,
        // folder text.
        show((Long) values[0], (Integer) values[1], (Integer) values[2], (String) values[3], (String) values[4]);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Redrawing from the fields also covers an empty items list, where no progress was
        // published and the loading texts would otherwise stay.
        show(totalBytes, fileCount, folderCount, fileNames.toString(), folderNames.toString());
    }

    private void show(long total, int files, int folders, String fileText, String folderText) {
        folderListView.setText(folderText);
        folderListView.setVisibility(folders == 0 ? View.GONE : View.VISIBLE);
        folderLabel.setVisibility(folders == 0 ? View.GONE : View.VISIBLE);
        fileListView.setText(fileText);
        fileListView.setVisibility(files == 0 ? View.GONE : View.VISIBLE);
        fileLabel.setVisibility(files == 0 ? View.GONE : View.VISIBLE);
        // Example: a single 10 MB file hides the total, and so do two entries whose sizes add up
        // to 0.
        if (files + folders <= 1 || total <= 0) {
            totalView.setVisibility(View.GONE);
        } else {
            totalView.setText(context.getString(R.string.total) + " " + Formatter.formatFileSize(context, total));
            totalView.setVisibility(View.VISIBLE);
        }
    }
}
