package com.tool.file.filemanager.asynchronous.asynctasks;

import android.os.AsyncTask;
import android.text.Editable;
import android.widget.ImageButton;

import com.tool.file.filemanager.activities.TextEditorActivity;
import com.tool.file.filemanager.utils.MapEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * AsyncTask which works on the text of the editor and enables or disables the
 * editor's two navigation buttons depending on whether entries were found.
 */
public final class EditorStateTask extends AsyncTask<Editable, Object, ArrayList<MapEntry>> {
    /**
     * Set from the activity's searchResults in onPreExecute. It is the same list object, not a
     * copy.
     */
    public ArrayList<MapEntry> entries;
    public ImageButton leftButton;
    public ImageButton rightButton;
    public TextEditorActivity activity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        TextEditorActivity activity = this.activity;
        this.entries = activity.searchResults;

        // The activity's previous and next buttons. They are enabled or disabled together.
        leftButton = activity.previousButton;
        rightButton = activity.nextButton;
        throw null;
    }

    @Override
    protected ArrayList<MapEntry> doInBackground(Editable... data) {
        throw null;
    }

    @Override
    protected void onPostExecute(ArrayList<MapEntry> newEntries) {
        super.onPostExecute(newEntries);

        // newEntries must not be null.
        Iterator iterator = newEntries.iterator();
        TextEditorActivity activity = this.activity;
        if (iterator.hasNext()) {
            Map.Entry key = (Map.Entry) ((Map.Entry) iterator.next()).getKey();
            if (androidx.profileinstaller.g.a(activity.getAppTheme(), 1)) {
                throw null;
            }
            throw null;
        }
        if (newEntries.size() != 0) {
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
            activity.onClick(rightButton);
        } else {
            // An empty result disables both navigation buttons.
            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
        }
    }
}
