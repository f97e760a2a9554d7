/*
 * Finds every case-insensitive occurrence of a query in the editor's text and highlights it.
 * onPreExecute, on the UI thread, empties the activity's searchResults list, resets searchIndex
 * and strips every background-colour span from the input. doInBackground then collects match
 * ranges away from the UI thread, and onPostExecute appends them to that same list and paints
 * them. activity must be set before execute, since onPreExecute reads its fields at once.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ImageButton;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.TextEditorActivity;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.MapEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * AsyncTask which works on the text of the editor and enables or disables the
 * editor's two navigation buttons depending on whether entries were found.
 */
public final class EditorStateTask extends AsyncTask<Editable, Object, ArrayList<MapEntry>> {
    public ArrayList<MapEntry> entries;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextEditorActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // entries is the activity's list object itself, so the clear here and the addAll later
        // change what the activity holds.
        this.entries = activity.searchResults;

        leftButton = activity.previousButton;
        rightButton = activity.nextButton;
        // The last search's matches and highlights go.
        entries.clear();
        activity.searchIndex = -1;
        Editable text = activity.input.getText();
        for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
            text.removeSpan(span);
        }
    }

    @Override
    protected ArrayList<MapEntry> doInBackground(Editable... data) {
        // data: the editor's text, then the query; case is ignored.
        String text = data[0].toString().toLowerCase(Locale.ROOT);
        String query = data[1].toString().toLowerCase(Locale.ROOT);
        ArrayList<MapEntry> found = new ArrayList<>();
        // Each search resumes at the end of the previous match, so matches never overlap: "aa" in
        // "aaaa" gives [0,2) and [2,4), not three ranges. An empty query adds nothing, because
        // indexOf with an empty string would keep returning the same index.
        for (int i = text.indexOf(query); !query.isEmpty() && i != -1; i = text.indexOf(query, i + query.length())) {
            found.add(new MapEntry(i, i + query.length()));
        }
        return found;
    }

    @Override
    protected void onPostExecute(ArrayList<MapEntry> newEntries) {
        super.onPostExecute(newEntries);

        entries.addAll(newEntries);
        Iterator iterator = newEntries.iterator();
        while (iterator.hasNext()) {
            // Each entry's key is read as a Map.Entry whose key and value are the start and end
            // offsets of the span.
            Map.Entry<Integer, Integer> key = (Map.Entry) ((Map.Entry) iterator.next()).getKey();
            int color = R.color.primary_deep_orange;
            if (androidx.profileinstaller.g.a(activity.getAppTheme(), 1)) {
                color = R.color.search_text_highlight;
            }
            activity.input.getText().setSpan(new BackgroundColorSpan(ColorUtils.getColor(activity, color)),
                    key.getKey(), key.getValue(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With at least one match, both buttons are enabled and the next button is passed to the
        // activity's onClick. With none, both are disabled.
        if (newEntries.size() != 0) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            activity.onClick(rightButton);
        } else {
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
        }
    }
}
