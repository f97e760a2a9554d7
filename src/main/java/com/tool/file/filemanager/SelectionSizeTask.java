/*
 * AsyncTask that walks a list of FileEntry items off the UI thread and adds a FileInfo for each
 * one to selectedFiles. It builds numbered name lists and a byte total, with folders and files
 * kept apart. onPreExecute puts loading text in the three views. Each item then publishes a
 * snapshot to onProgressUpdate, and onPostExecute repeats the final state; both go through
 * updateSummary, which shows or hides each list, its label and the total.
 */
package com.tool.file.filemanager;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

// Tallies the names and sizes of the selected files and folders in the background.
public final class SelectionSizeTask extends AsyncTask {

    public final TextView fileListView;
    public final Open_image_activity activity;
    public final TextView folderListView;
    public final TextView totalSizeView;
    public final ArrayList<com.tool.file.filemanager.adapters.data.FileEntry> items;
    /**
     * Output list filled as a side effect, one FileInfo per item, folders included.
     */
    public final ArrayList<com.tool.file.filemanager.filesystem.FileInfo> selectedFiles;
    public final TextView folderLabel;
    public final TextView fileLabel;
    /**
     * Sum of computeSize results for folders and longSize for files.
     */
    public long totalBytes;
    public final StringBuilder fileNames;
    public final StringBuilder folderNames;
    /**
     * The two counts also supply the running numbers in the name lists.
     */
    public int folderCount;
    public int fileCount;

    public SelectionSizeTask(
            TextView fileListView,
            Open_image_activity activity,
            TextView folderListView,
            TextView totalSizeView,
            ArrayList<com.tool.file.filemanager.adapters.data.FileEntry> items,
            ArrayList<com.tool.file.filemanager.filesystem.FileInfo> selectedFiles,
            TextView folderLabel,
            TextView fileLabel) {
        this.totalBytes = 0L;
        this.fileNames = new StringBuilder();
        this.folderNames = new StringBuilder();
        this.folderCount = 0;
        this.fileCount = 0;
        this.fileListView = fileListView;
        this.activity = activity;
        this.folderListView = folderListView;
        this.totalSizeView = totalSizeView;
        this.items = items;
        this.selectedFiles = selectedFiles;
        this.folderLabel = folderLabel;
        this.fileLabel = fileLabel;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        Context context = this.activity;
        String str = context.getString(R.string.loading);
        this.fileListView.setText(str);
        this.folderListView.setText(context.getString(R.string.loading));
        this.totalSizeView.setText(context.getString(R.string.loading));
    }

    @Override
    public final void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        // Values arrive in publish order: total, file count, folder count, file names, folder
        // names. The counts are packed with files first to match updateSummary.
        int[] counts = {(Integer) values[1], (Integer) values[2]};
        updateSummary((Long) values[0], (StringBuilder) values[3], (StringBuilder) values[4], counts);
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        int index = 0;
        // Progress is published after every item, with copies of the two StringBuilders, so the
        // UI shows the lists built so far while this thread goes on appending.
        while (index < items.size()) {
            com.tool.file.filemanager.adapters.data.FileEntry entry = items.get(index);
            com.tool.file.filemanager.filesystem.FileInfo fileEntry = entry.toFile();
            selectedFiles.add(fileEntry);
            if (entry.isDirectory) {
                // A newline is added only between entries, so the text starts with "1. " and has
                // no blank first line.
                if (folderCount != 0) {
                    folderNames.append("\n");
                }
                fileEntry = entry.toFile();
                // Folder sizes come from computeSize. Files use stored fields instead: the text
                // shows entry.size while the total adds entry.longSize.
                long size = fileEntry.computeSize(activity);
                folderCount++;
                folderNames.append(folderCount);
                folderNames.append(". ");
                folderNames.append(entry.name);
                folderNames.append(" (");
                folderNames.append(Formatter.formatFileSize(activity, size));
                folderNames.append(")");
                totalBytes += size;
            } else {
                if (fileCount != 0) {
                    fileNames.append("\n");
                }
                fileCount++;
                fileNames.append(fileCount);
                fileNames.append(". ");
                fileNames.append(entry.name);
                fileNames.append(" (");
                fileNames.append(entry.size);
                fileNames.append(")");
                totalBytes += entry.longSize;
            }
            publishProgress(totalBytes, fileCount, folderCount, new StringBuilder(fileNames), new StringBuilder(folderNames));
            index++;
        }
        return null;
    }

    /**
     * counts[0] is the file count and counts[1] the folder count. Both callers pass them in that
     * order.
     */
    public final void updateSummary(long totalBytes, StringBuilder fileNames, StringBuilder folderNames, int... counts) {
        int fileCount = counts[0];
        int folderCount = counts[1];
        // no folders: hide the folder list and its label
        if (folderCount == 0) {
            this.folderLabel.setVisibility(View.GONE);
            this.folderListView.setVisibility(View.GONE);
        }
        // no files: hide the file list and its label
        if (fileCount == 0) {
            this.fileLabel.setVisibility(View.GONE);
            this.fileListView.setVisibility(View.GONE);
        }
        // Both views get their text, but a view is shown only when its count is nonzero. For
        // example, with 0 folders and 2 files the folder list and label stay hidden.
        if (folderCount != 0 || fileCount != 0) {
            // folderListView gets folderNames
            this.folderListView.setText(folderNames);
            if (this.folderListView.getVisibility() != View.VISIBLE && folderCount != 0) {
                this.folderListView.setVisibility(View.VISIBLE);
            }
            this.fileListView.setText(fileNames);
            if (this.fileListView.getVisibility() != View.VISIBLE && fileCount != 0) {
                this.fileListView.setVisibility(View.VISIBLE);
            }
            if (this.folderLabel.getVisibility() != View.VISIBLE && folderCount != 0) {
                this.folderLabel.setVisibility(View.VISIBLE);
            }
            if (this.fileLabel.getVisibility() != View.VISIBLE && fileCount != 0) {
                this.fileLabel.setVisibility(View.VISIBLE);
            }
        }
        // The total is hidden with one or no entries, or with no positive total. For example, one
        // 2 KB file gives 1 + 0 <= 1 and stays hidden, while two files show the formatted sum.
        if (fileCount + folderCount <= 1 || totalBytes <= 0) {
            this.totalSizeView.setVisibility(View.GONE);
        } else {
            StringBuilder sb = new StringBuilder();
            Context context = this.activity;
            sb.append(context.getString(R.string.total)).append(" ").append(Formatter.formatFileSize(context, totalBytes));
            this.totalSizeView.setText(sb);
            if (this.totalSizeView.getVisibility() != View.VISIBLE) {
                this.totalSizeView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPostExecute(Object voidResult) {
        // The result is always null, because doInBackground returns null.
        Void result = (Void) voidResult;
        super.onPostExecute(result);
        // By now doInBackground has returned, so the live fields are final and no copies are
        // needed.
        updateSummary(this.totalBytes, this.fileNames, this.folderNames, this.fileCount, this.folderCount);
    }
}
