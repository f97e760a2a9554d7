/*
 * Shows an SQLite database file in a list screen whose toolbar is titled with the file's name.
 * onCreate applies the theme, checks the inflated layout for its required views, colors the bars
 * and the recents entry, and reads the "path" extra into file. It then starts a background worker
 * that is given this activity and the file, and installs a click listener on the list. The toolbar
 * title is reset to the file name on back, on the home button and whenever the options menu is
 * prepared. onDestroy closes the database and cursor when they are set, and deletes the file when
 * deleteOnExit is true.
 */
package com.tool.file.filemanager.activities;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.ui.colors.ColorManager;
import com.tool.file.filemanager.utils.ColorUtils;

import java.io.File;
import java.util.ArrayList;

public class DatabaseViewerActivity extends SystemBarsActivity {

    public static final int DEFAULT_MODE = SQLiteDatabase.OPEN_READWRITE;
    public String path;
    public File file;
    public ListView listView;
    public ArrayList<String> items;
    public ArrayAdapter adapter;
    public Cursor cursor;
    /**
     * onCreate puts the toolbar into this holder's a field; every title reset casts it back to
     * Toolbar, so those calls rely on onCreate having finished.
     */
    public androidx.work.impl.c_2 toolbarHolder;
    /**
     * When true, onDestroy deletes the viewed file once the database and cursor have been closed.
     */
    public boolean deleteOnExit = false;

    @Override
    public final void onBackPressed() {
        // The title is set after super returns, so a back press always leaves the file name
        // showing.
        super.onBackPressed();
        ((Toolbar) toolbarHolder.a).setTitle(this.file.getName());
    }

    public SQLiteDatabase database;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first check that passes picks a style and a matching decor background; if neither
        // passes, the current theme is kept and no background is set.
        if (androidx.profileinstaller.g.a(getAppTheme(), 2)) {
            setTheme(R.style.appCompatDark);
            getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(this, R.color.holo_dark_background));
        } else if (androidx.profileinstaller.g.a(getAppTheme(), 5)) {
            setTheme(R.style.appCompatBlack);
            getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(this, android.R.color.black));
        }
        LocaleHelper.applyLanguage(this);
        View inflate = getLayoutInflater().inflate(R.layout.activity_db_viewer, null, false);
        // i always holds the ID being checked, so a failed check falls through to the throw at the
        // end naming that view; a layout without a toolbar, for example, reports R.id.toolbar.
        int i = R.id.content_frame;
        if (((RelativeLayout) androidx.appcompat.widget.m.e(inflate, R.id.content_frame)) != null) {
            i = R.id.listView;
            if (((ListView) androidx.appcompat.widget.m.e(inflate, R.id.listView)) != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                Toolbar toolbar = (Toolbar) androidx.appcompat.widget.m.e(inflate, R.id.toolbar);
                if (toolbar != null) {
                    this.toolbarHolder = new androidx.work.impl.c_2();
                    this.toolbarHolder.a = toolbar;
                    setContentView(linearLayout);

                    // replacing the action bar
                    setSupportActionBar((Toolbar) this.toolbarHolder.a);

                    // setting the color
                    int primaryColor = ColorManager.getPrimaryColor(getColorPreference(), MainActivity.currentTab);

                    // The recents entry uses a fixed label, the round app icon and the same
                    // primary color as the action bar.
                    setTaskDescription(new ActivityManager.TaskDescription("My Files - File Manager",
                            ((BitmapDrawable) androidx.core.content.c_2.a_2.b(this, R.drawable.main_icon_round)).getBitmap(), primaryColor));

                    // coloring the action bar
                    getSupportActionBar().m(new ColorDrawable(primaryColor));
                    // a dark title on a light bar (white by default), a white one on a dark bar
                    toolbar.setTitleTextColor(androidx.core.content.g.i(primaryColor) ? Color.BLACK : Color.WHITE);

                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // The preference defaults to false, and its negation is handed to the action
                    // bar, so with no stored value true is passed.
                    boolean newStack = mPrefs.getBoolean("texteditor_newstack", false);
                    getSupportActionBar().o(!newStack);

                    Window window = getWindow();
                    // Drawing system bar backgrounds must be enabled and translucent status
                    // cleared for the status bar color set next to show.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.setStatusBarColor(com.google.firebase.b_2.r(primaryColor));
                    // The navigation bar is recolored only when the "colorednavigation" preference
                    // is on; otherwise it is left as it was.
                    if (getBooleanPreference("colorednavigation"))
                        window.setNavigationBarColor(com.google.firebase.b_2.r(primaryColor));

                    // file is built from the extra before the worker starts, because the worker
                    // receives file.
                    path = getIntent().getStringExtra("path");
                    file = new File(path);

                    listView = findViewById(R.id.listView);

                    // The worker runs on a new plain thread, so onCreate returns without waiting
                    // for it.
                    new Thread(new com.obrazo.sdk.workers.x(this, 3, file)).start();
                    listView.setOnItemClickListener(new TableItemClickListener(this));
                    return;
                } else {
                    i = R.id.toolbar;
                }
            }
        }
        // Reached only after a required view check failed; i names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each resource is null-checked on its own, so an activity that never opened the database
        // or a cursor still closes down without error.
        if (database != null)
            database.close();
        if (cursor != null)
            cursor.close();
        if (deleteOnExit)
            file.delete();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home runs the same back handling, then still falls through to the superclass.
            onBackPressed();
            ((Toolbar) toolbarHolder.a).setTitle(this.file.getName());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ((Toolbar) toolbarHolder.a).setTitle(this.file.getName());
        return super.onPrepareOptionsMenu(menu);
    }

}
