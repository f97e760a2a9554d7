/*
 * Robolectric tests that build a SQLite file in the shadowed Download folder, tap it in
 * MainActivity's file list and start DatabaseViewerActivity from the intent that tap produced. The
 * file helper must run first, because it mounts the shadow storage that both the file path and the
 * browser's "type_data" folder resolve against. open waits until the viewer has filled its table
 * adapter, so callers can count tables right away. The tests cover the table list, the HTML
 * rendering of a table, the back and toolbar behaviour, and the toasts for a non-database file and
 * for an empty database.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.fragments.DatabaseTableFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** A .db file tapped in the file list opens in the database viewer. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseViewerTest {

    /**
     * Mounts the shadow external storage and resolves a name inside its Download folder, creating
     * the folder but not the file; the caller writes the file.
     */
    private File file(String name) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        File download = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        download.mkdirs();
        return new File(download, name);
    }

    /** Taps the file in the Download list, and waits for the viewer's table list. */
    private DatabaseViewerActivity open(File file) throws InterruptedException {
        // The "type_data" extra opens the browser straight into the folder that file() writes to.
        MainActivity browser = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("type_data", "/storage/emulated/0/Download")).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = browser.getCurrentMainFragment().binding.recyclerView;
        // RecyclerView only creates row views during a layout pass, so the list is measured and
        // laid out at a fixed 1000x4000 size before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // Rows are matched by their firstline text and clicked on R.id.second; if no row matches,
        // nothing is started and the viewer below gets a null intent.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (file.getName().equals(((TextView) row.findViewById(R.id.firstline)).getText().toString())) {
                row.findViewById(R.id.second).performClick();
            }
        }
        Intent intent = shadowOf(browser).getNextStartedActivity();
        DatabaseViewerActivity viewer = Robolectric.buildActivity(DatabaseViewerActivity.class, intent).setup().get();
        // The tables load off the main thread, so this polls up to 500 times with 10 ms sleeps
        // (about 5 s), idling the looper each time to run posted results; on timeout the viewer is
        // returned anyway and the caller's assertions fail.
        for (int i = 0; i < 500 && viewer.adapter == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return viewer;
    }

    /**
     * NO_LOCALIZED_COLLATORS keeps the framework's locale metadata table out of the file, so it
     * holds only the tables the test creates; the counts of 2 and 0 below rely on that.
     */
    private static SQLiteDatabase create(File file) {
        return SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Test
    public void bothTablesAreListedAndOneShowsItsRows() throws Exception {
        File db = file("notes.db");
        SQLiteDatabase made = create(db);
        made.execSQL("CREATE TABLE notes (id INTEGER, text TEXT)");
        made.execSQL("INSERT INTO notes VALUES (1, 'buy <milk>')");
        made.execSQL("CREATE TABLE tags (name TEXT)");
        made.close();

        DatabaseViewerActivity viewer = open(db);
        ListView tables = viewer.findViewById(R.id.listView);
        // Both user tables, notes and tags, appear even though tags has no rows.
        assertEquals(2, tables.getCount());
        // The position is looked up by name because the test does not fix the order of the table
        // list.
        int notes = viewer.items.indexOf("notes");
        tables.performItemClick(null, notes, notes);
        ShadowLooper.idleMainLooper();
        DatabaseTableFragment table = (DatabaseTableFragment) viewer.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // the rows are rendered off the main thread
        for (int i = 0; i < 500 && shadowOf((android.webkit.WebView) table.binding.c).getLastLoadData() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The value 'buy <milk>' must come back HTML-escaped inside a td cell, and the column name
        // must appear as a th header.
        String html = shadowOf((android.webkit.WebView) table.binding.c).getLastLoadData().data;
        assertTrue(html, html.contains("<th>text</th>") && html.contains("<td>buy &lt;milk&gt;</td>"));

        // Back pops the table fragment and leaves the viewer open, so content_frame ends up empty.
        viewer.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(null, viewer.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        androidx.appcompat.widget.Toolbar bar = viewer.findViewById(R.id.toolbar);
        // The toolbar title is the database file's name.
        assertEquals("notes.db", bar.getTitle());
        // the default bar is white: its title is dark
        for (int i = 0; i < bar.getChildCount(); i++)
            if (bar.getChildAt(i) instanceof TextView) assertEquals(Color.BLACK, ((TextView) bar.getChildAt(i)).getCurrentTextColor());
    }

    @Test
    public void aFileThatIsNoDatabaseAndAnEmptyDatabaseShowAMessage() throws Exception {
        // The file has a .db name, but its bytes are plain text, long enough to fill a header.
        File text = file("readme.db");
        try (FileWriter out = new FileWriter(text)) {
            out.write("not a database, only some text that is long enough to be read as a header");
        }
        // An unreadable database lists no tables, shows the "Error" toast and is left on disk.
        assertEquals(0, open(text).listView.getCount());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertTrue(text.exists());

        // Opening with CREATE_IF_NECESSARY and closing leaves a valid database that has no tables.
        File empty = file("empty.db");
        create(empty).close();
        assertEquals(0, open(empty).listView.getCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_tables), ShadowToast.getTextOfLatestToast());
    }
}
