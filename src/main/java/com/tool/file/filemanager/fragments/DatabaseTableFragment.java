package com.tool.file.filemanager.fragments;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.DatabaseViewerActivity;
import com.tool.file.filemanager.asynchronous.asynctasks.TableHtmlTask;
import com.tool.file.filemanager.utils.ColorUtils;

public class DatabaseTableFragment extends androidx.fragment.app.m {

    public com.microsoft.clarity.e.b_2 binding;
    public String tableName;
    /**
     * Column description cursor. It is passed to TableHtmlTask and stays open until Q closes it.
     */
    public Cursor tableInfoCursor;
    public Cursor tableDataCursor;
    public TextView loadingText;
    public DatabaseViewerActivity activity;

    @Override
    public final void H(Bundle savedInstanceState) {
        F = true;
        // The root layout and the WebView always get the same colour: the holo dark background
        // when the theme check against 2 passes, black when the check against 5 passes, and white
        // otherwise.
        if (androidx.profileinstaller.g.a(activity.getAppTheme(), 2)) {
            ((RelativeLayout) binding.b).setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
            ((WebView) binding.c).setBackgroundColor(ColorUtils.getColor(v(), R.color.holo_dark_background));
        } else if (androidx.profileinstaller.g.a(activity.getAppTheme(), 5)) {
            ((RelativeLayout) binding.b).setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
            ((WebView) binding.c).setBackgroundColor(ColorUtils.getColor(v(), android.R.color.black));
        } else {
            ((RelativeLayout) binding.b).setBackgroundColor(Color.parseColor("#ffffff"));
            ((WebView) binding.c).setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public final View N(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        activity = (DatabaseViewerActivity) m();
        View rootView = inflater.inflate(R.layout.fragment_db_viewer, container, false);

        // Bind the required views, reporting the first one that is missing
        int missingId = R.id.loadingText;
        TextView loadingTextView = (TextView) androidx.appcompat.widget.m.e(rootView, R.id.loadingText);
        if (loadingTextView != null) {
            // The inflated root is itself the RelativeLayout, so it needs no id lookup.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            WebView webView = (WebView) androidx.appcompat.widget.m.e(rootView, R.id.webView1);
            if (webView != null) {
                binding = new com.microsoft.clarity.e.b_2(rootLayout, loadingTextView, rootLayout, webView);
                loadingText = loadingTextView;

                // The quoting below doubles embedded quotes, so a name my"t becomes "my""t" and
                // cannot end the identifier early in either query.
                tableName = g_4.getString("table");
                activity.setTitle(tableName);

                // quote the table name as an SQL identifier
                String quotedTableName = "\"" + tableName.replace("\"", "\"\"") + "\"";

                // get cursor for table info
                tableInfoCursor = activity.database.rawQuery(
                        "PRAGMA table_info(" + quotedTableName + ");", null);

                // get cursor for table data
                tableDataCursor = activity.database.rawQuery(
                        "SELECT * FROM " + quotedTableName, null);

                WebView tableWeb = (WebView) binding.c;

                // load the table
                TableHtmlTask tableTask = new TableHtmlTask();
                // Every field is filled before execute(), so it is in place when the task starts.
                tableTask.infoCursor = this.tableInfoCursor;
                tableTask.dataCursor = this.tableDataCursor;
                tableTask.webView = tableWeb;
                tableTask.fragment = this;
                tableTask.htmlBuilder = new StringBuilder();
                // Sets UTF-8 as the default encoding for the HTML that the WebView will show.
                tableWeb.getSettings().setDefaultTextEncodingName("utf-8");
                tableTask.execute();

                return (RelativeLayout) binding.a;
            }
            // This is reached only when loadingText was found but webView1 was not, so the message
            // names the WebView id instead.
            missingId = R.id.webView1;
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void Q() {
        F = true;

        // close cursors
        tableInfoCursor.close();
        tableDataCursor.close();
    }
}
