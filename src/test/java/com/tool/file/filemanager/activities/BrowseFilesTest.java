/*
 * Robolectric tests that start MainActivity or StorageActivity over a small shared-storage tree
 * and read the result back from the RecyclerView. setUp builds the tree before each test. open
 * starts MainActivity with a type_data extra and drains the main looper. list forces a layout so
 * the adapter binds its rows, and rows, row and tap find or click those rows by the text of
 * R.id.firstline. ScannedStorage answers media-category queries from the same tree, and other test
 * classes reuse make, open, rows and tap, so changing them affects those tests too.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.Open_image_activity;
import com.tool.file.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing from the Home dashboard's entries: folders, categories, search, sort and view. */
@RunWith(RobolectricTestRunner.class)
public class BrowseFilesTest {

    /**
     * Root of shared storage as the shadowed environment reports it, set in setUp.
     */
    private File storage;
    /**
     * Download folder under that root; single tests add more files here before opening it.
     */
    private File download;

    /** Shared storage with Download/{Sub/inner.txt, beta.txt (10 bytes), apple.txt (300 bytes)}. */
    @Before
    public void setUp() throws IOException {
        // Storage is marked mounted and the root registered before getExternalStorageDirectory is
        // read, because the tests also open the literal path of this root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        storage = Environment.getExternalStorageDirectory();
        download = new File(storage, Environment.DIRECTORY_DOWNLOADS);
        // Sizes 10 and 300 are chosen so that name order (apple.txt, beta.txt) and size order
        // (beta.txt, apple.txt) differ, which the sort test relies on.
        make(new File(download, "beta.txt"), 10);
        // The Sub folder exists only as the parent that make creates for inner.txt.
        make(new File(download, "Sub/inner.txt"), 1);
        make(new File(download, "apple.txt"), 300);
    }

    /**
     * Creates missing parent folders, then writes size zero bytes, replacing any file already at
     * that path; the mkdirs result is not checked.
     */
    static void make(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    /** MainActivity as the dashboard entry starts it. */
    static MainActivity open(String typeData) {
        // type_data carries either an absolute folder path or a category label taken from a string
        // resource such as R.string.storage or R.string.images.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type_data", typeData);
        // setup runs the activity through create, start and resume; idling afterwards lets the
        // posted listing work finish before any rows are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static RecyclerView list(MainActivity activity) {
        // Reads the RecyclerView of whichever main fragment is current, so after a tap or back
        // press it follows the folder now shown.
        return list(activity.getCurrentMainFragment().binding.recyclerView);
    }

    static RecyclerView list(RecyclerView list) {
        // Robolectric lays nothing out by itself, so without an explicit measure and layout the
        // RecyclerView has no children and rows would come back empty; 1000 by 4000 px leaves room
        // for the few rows these tests create.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The names shown, top to bottom. */
    static List<String> rows(MainActivity activity) {
        return rows(list(activity));
    }

    static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Counts laid-out child views, not adapter items, so only rows that fit in the forced
        // layout are seen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.firstline)).getText().toString());
        }
        return names;
    }

    static View row(MainActivity activity, String name) {
        return row(list(activity), name);
    }

    /**
     * Returns the R.id.second view of the matching row, the view that tests click; a missing name
     * fails the test with an AssertionError that names it.
     */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.firstline)).getText().toString())) {
                return row.findViewById(R.id.second);
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    static void tap(MainActivity activity, String name) {
        row(activity, name).performClick();
        // Idling after the click lets the navigation or viewer start posted by the click complete.
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of the toolbar's options menu. */
    static void menu(MainActivity activity, int id) {
        // A fresh MenuBuilder is filled by onCreateOptionsMenu and then onPrepareOptionsMenu, the
        // same order the framework uses, before the item with the given id is selected.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void downloadListsItsFilesSortedFoldersFirst() {
        MainActivity activity = open("/storage/emulated/0/Download");
        // Folders come first, then files by name.
        assertEquals(Arrays.asList("Sub", "apple.txt", "beta.txt"), rows(activity));
    }

    @Test
    public void aFolderOpensAndBackGoesUpThenLeavesAtTheRoot() {
        MainActivity activity = open("/storage/emulated/0/Download");
        // Opening Sub shows only its file, and one back press returns to the Download listing.
        tap(activity, "Sub");
        assertEquals(Arrays.asList("inner.txt"), rows(activity));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Sub", "apple.txt", "beta.txt"), rows(activity));

        // Opened with the storage label, the root shows only Download because setUp creates
        // nothing else there; back at that root finishes the activity.
        MainActivity home = open(RuntimeEnvironment.getApplication().getString(R.string.storage));
        assertEquals(Arrays.asList("Download"), rows(home));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The media store of a device that has scanned the shared storage: one Files row per file. */
    public static class ScannedStorage extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Files.FileColumns.DATA});
            addTree(rows, Environment.getExternalStorageDirectory());
            return rows;
        }

        private static void addTree(MatrixCursor rows, File folder) {
            // Walks depth first and adds each entry before its children, so a folder row always
            // precedes the rows inside it.
            for (File file : folder.listFiles()) {
                rows.addRow(new Object[]{file.getPath()});
                if (file.isDirectory()) addTree(rows, file);
            }
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void imagesListsOnlyImagesAndOpensOneInTheViewer() throws IOException {
        make(new File(download, "photo.jpg"), 5);
        make(new File(storage, "Pictures/cat.png"), 5);
        make(new File(storage, "Movies/clip.mp4"), 5);
        // Registered under the media authority so MediaStore queries reach ScannedStorage.
        Robolectric.setupContentProvider(ScannedStorage.class, "media");
        MainActivity activity = open(RuntimeEnvironment.getApplication().getString(R.string.images));
        // Only cat.png and photo.jpg are listed; clip.mp4 and the txt files from setUp are left
        // out.
        assertEquals(Arrays.asList("cat.png", "photo.jpg"), rows(activity));

        tap(activity, "photo.jpg");
        // The tap must start Open_image_activity for a result, and the test expects request code
        // 224.
        ShadowActivity.IntentForResult viewer = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Open_image_activity.class.getName(), viewer.intent.getComponent().getClassName());
        assertEquals(224, viewer.requestCode);
    }

    @Test
    public void aVideoHiddenInTheVideosListLeavesIt() throws IOException {
        make(new File(storage, "Movies/clip.mp4"), 5);
        make(new File(storage, "Movies/trip.mp4"), 5);
        Robolectric.setupContentProvider(ScannedStorage.class, "media");
        MainActivity activity = open(RuntimeEnvironment.getApplication().getString(R.string.videos));
        // clip.mp4 is hidden through FileOperationsTest.more with R.string.hide, and the listing
        // must drop it at once.
        FileOperationsTest.more(activity, R.string.hide, "clip.mp4");
        assertEquals(Arrays.asList("trip.mp4"), rows(activity));
    }

    @Test
    public void searchNarrowsTheList() {
        MainActivity activity = open("/storage/emulated/0/Download");
        // The search icon is clicked before the text is set; after idling, "ap" leaves only
        // apple.txt, dropping Sub and beta.txt.
        activity.binding.ivSearch.performClick();
        activity.binding.etSearch.setText("ap");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("apple.txt"), rows(activity));
    }

    @Test
    public void sortingBySizeChangesTheOrder() {
        MainActivity activity = open("/storage/emulated/0/Download");
        menu(activity, R.id.sortby);
        // The sort dialog opened by the menu item is taken as the latest dialog shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Index 2 is chosen, and after the dialog's negative action button is clicked the test
        // expects size order.
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Sub stays first as a folder; beta.txt (10 bytes) then comes before apple.txt (300
        // bytes).
        assertEquals(Arrays.asList("Sub", "beta.txt", "apple.txt"), rows(activity));
    }

    @Test
    public void gridOrListIsRememberedPerFolder() {
        MainActivity activity = open("/storage/emulated/0/Download");
        // The view item switches Download to a grid; Sub still opens as a list, and back brings
        // the grid again, so the choice is kept per folder.
        menu(activity, R.id.view);
        assertTrue(list(activity).getLayoutManager() instanceof GridLayoutManager);
        tap(activity, "Sub");
        assertFalse(list(activity).getLayoutManager() instanceof GridLayoutManager);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(list(activity).getLayoutManager() instanceof GridLayoutManager);
    }

    /** The plain storage listing: no date with showLastModified off, and a blank last row. */
    @Test
    public void theStorageListingHidesDatesWhenAskedAndItsLastRowIsBlank() {
        // The preference is written with commit, synchronously, before the activity is built, so
        // the adapter already sees showLastModified as false when it binds.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("showLastModified", false).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("path", download.getPath());
        StorageActivity screen = Robolectric.buildActivity(StorageActivity.class, intent).setup().get();
        // The listing is loaded on AppConfig's handler thread, so that looper is idled first and
        // the main looper after it to deliver the result.
        shadowOf(com.tool.file.filemanager.utils.application.AppConfig.getInstance().handlerThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
        RecyclerView list = list(screen.binding.recyclerView);
        // Sub, apple.txt and beta.txt fill positions 0 to 2; position 3 is an extra row whose name
        // is empty.
        assertEquals("", rows(list).get(3));
        RecyclerView.ViewHolder apple = list.getChildViewHolder(row(list, "apple.txt"));
        assertEquals(View.GONE, apple.itemView.findViewById(R.id.date).getVisibility());
        // The second line shows the size of the 300-byte file as "300 B".
        assertEquals("300 B", ((TextView) apple.itemView.findViewById(R.id.secondLine)).getText().toString());

        // the row of apple.txt taken again for the last one
        list.getAdapter().onBindViewHolder(apple, 3);
        // Rebinding apple.txt's holder at position 3 clears its second line, hides its icon and
        // leaves no click listener, so performClick returns false.
        assertEquals("", ((TextView) apple.itemView.findViewById(R.id.secondLine)).getText().toString());
        assertEquals(View.GONE, apple.itemView.findViewById(R.id.generic_icon).getVisibility());
        assertFalse(apple.itemView.findViewById(R.id.second).performClick());
    }
}
