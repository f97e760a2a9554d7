/*
 * The caller sets both cursors, the web view, the fragment and htmlBuilder before executing; the
 * page is built in the background and shown on the UI thread, where the loading text is hidden.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.tool.file.filemanager.fragments.DatabaseTableFragment;

/**
 * Renders one database table as an HTML table off the UI thread: a header of the column names
 * (from PRAGMA table_info) and a row per record; blobs are shown as "(blob)".
 */
public class TableHtmlTask extends AsyncTask<Void, Void, String> {
    public Cursor infoCursor;
    public Cursor dataCursor;
    public WebView webView;
    public DatabaseTableFragment fragment;
    /**
     * The builder is appended to, not reset, so anything already in it comes before the page.
     */
    public StringBuilder htmlBuilder;

    @Override
    protected String doInBackground(Void... voids) {
        htmlBuilder.append("<html><body><table border=\"1\"><tr>");
        int nameColumn = infoCursor.getColumnIndex("name");
        while (infoCursor.moveToNext()) {
            htmlBuilder.append("<th>").append(TextUtils.htmlEncode(infoCursor.getString(nameColumn))).append("</th>");
        }
        htmlBuilder.append("</tr>");
        while (dataCursor.moveToNext()) {
            htmlBuilder.append("<tr>");
            for (int i = 0; i < dataCursor.getColumnCount(); i++) {
                // Blob cells are never read as text; every other type is read through getString,
                // where a null stays null.
                String value = dataCursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? "(blob)" : dataCursor.getString(i);
                // A null becomes an empty cell, and other values are HTML-escaped so markup in the
                // data shows as text.
                htmlBuilder.append("<td>").append(value == null ? "" : TextUtils.htmlEncode(value)).append("</td>");
            }
            htmlBuilder.append("</tr>");
        }
        return htmlBuilder.append("</table></body></html>").toString();
    }

    @Override
    protected void onPostExecute(String html) {
        fragment.loadingText.setVisibility(View.GONE);
        webView.loadData(html, "text/html; charset=utf-8", "utf-8");
    }
}
