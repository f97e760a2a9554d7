/*
 * Runs as an AsyncTask. onPreExecute puts loading text into three views. doInBackground appends
 * one line per selected document and publishes a snapshot after each line. onProgressUpdate and
 * onPostExecute both pass text to updateViews, and until onPostExecute the UI thread only ever
 * receives copies of builder.
 */
package com.tool.file.filemanager;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.Modelclass.FileMetadata;

import java.util.ArrayList;

/**
 * Builds a numbered list of the selected documents' paths and MIME types in the background,
 * publishing a copy of the text as it grows.
 */
public final class DocumentsPropertiesTask extends AsyncTask<Void, StringBuilder, Void> {
    /**
     * Grows over the whole run and is never cleared; an AsyncTask instance can execute only once.
     */
    public final StringBuilder builder = new StringBuilder();
    public final Documents_list activity;
    /**
     * The running number starts at 0 and never resets, so the first line gets no leading newline.
     */
    public int count = 0;
    public final TextView countView;
    public final TextView extraView;
    public final TextView progressView;
    public final TextView sizeView;
    public final TextView statusView;

    /**
     * Several parameters may be the same TextView. updateViews sets visibility per parameter, so
     * the last call for a shared view wins.
     */
    public DocumentsPropertiesTask(Documents_list activity, TextView sizeView, TextView countView, TextView statusView, TextView extraView, TextView progressView) {
        this.activity = activity;
        this.sizeView = sizeView;
        this.countView = countView;
        this.statusView = statusView;
        this.extraView = extraView;
        this.progressView = progressView;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // These three views show the loading text until the first update replaces it.
        sizeView.setText(activity.getResources().getString(R.string.loading));
        countView.setText(activity.getResources().getString(R.string.loading));
        statusView.setText(activity.getResources().getString(R.string.loading));
    }

    @Override
    public final Void doInBackground(Void... voids) {
        // A fresh list of what is selected when the loop starts. Documents selected later are not
        // included.
        ArrayList<FileMetadata> documents = activity.getSelectedDocuments();
        for (int i = 0; i < documents.size(); i++) {
            FileMetadata document = documents.get(i);
            if (count != 0) {
                builder.append("\n");
            }
            String mimeType = document.mimeType;
            // Example with two documents: "1. /a.pdf (application/pdf)" then a newline and "2.
            // /b.txt (text/plain)".
            builder.append(++count)
                    .append(". ")
                    .append(document.path)
                    .append(" (")
                    .append(mimeType)
                    .append(")");

            // A copy is published because builder keeps growing on this thread while the UI thread
            // handles the update. Passing builder itself could show a later state.
            publishProgress(new StringBuilder(builder));
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(StringBuilder... builder) {
        super.onProgressUpdate(builder);
        // Only the first argument is used, because each publishProgress call passes one snapshot.
        updateViews(builder[0]);
    }

    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The final update uses the complete text; with no documents nothing was published, so
        // this is the only update and it shows empty text.
        updateViews(builder);
    }

    /**
     * Every update ends with sizeView and progressView visible and countView, extraView and
     * statusView gone; countView receives the text but stays hidden.
     */
    public final void updateViews(StringBuilder builder) {
        // Initially set views to GONE
        extraView.setVisibility(View.GONE);
        countView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        sizeView.setVisibility(View.GONE);

        // Set text and visibility based on the builder content
        countView.setText(builder);
        if (countView.getVisibility() != View.VISIBLE) {
            countView.setVisibility(View.GONE);
        }

        // showProperties passes its tv_path view here, so the numbered list replaces that view's
        // loading text.
        sizeView.setText(builder);
        if (sizeView.getVisibility() != View.VISIBLE) {
            sizeView.setVisibility(View.VISIBLE);
        }

        if (extraView.getVisibility() != View.VISIBLE) {
            extraView.setVisibility(View.GONE);
        }

        if (progressView.getVisibility() != View.VISIBLE) {
            // showProperties passes the title view here, so the document name stays visible.
            progressView.setVisibility(View.VISIBLE);
        }

        // Set statusView visibility to GONE
        statusView.setVisibility(View.GONE);
    }
}
