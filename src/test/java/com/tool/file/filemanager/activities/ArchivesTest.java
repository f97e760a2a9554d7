/*
 * Builds on BrowseFilesTest's setup, whose Download folder holds Sub with inner.txt, apple.txt and
 * beta.txt. It drives MainActivity through compressing, extracting zip and RAR archives, browsing
 * a zip, hiding files and managing bookmarks. Robolectric only records started services, so
 * runService builds the last one, starts it by hand and waits until it stops itself. Database
 * writes go through AppConfig's handler thread, whose looper is idled before results are read. The
 * zip and rar helpers write real archives, so the extractors read actual files.
 */
package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.open;
import static com.tool.file.filemanager.activities.BrowseFilesTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.view.Menu;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.ExtractService;
import com.tool.file.filemanager.asynchronous.services.ZipService;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.fragments.preference_fragments.SidebarFoldersPreferences;
import com.tool.file.filemanager.ui.views.drawer.DrawerController;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Archives, hidden files and bookmarks, from the file list of Download (see BrowseFilesTest). */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File download;

    @Before
    public void setUp() throws IOException {
        // Reuses BrowseFilesTest's setup to create the files; download then points at that same
        // Download folder.
        new BrowseFilesTest().setUp();
        download = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    /** Selects the rows named, by a long press on the first and taps on the others. */
    private static void select(MainActivity activity, String... names) {
        // The long press turns on selection and selects the first row; each later tap adds one
        // row. A single name means only the long press.
        row(activity, names[0]).performLongClick();
        for (int i = 1; i < names.length; i++) row(activity, names[i]).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the service that was started last, as Android would, until it stops itself. */
    private void runService(Class<? extends Service> type) throws InterruptedException {
        // Takes the service intent the UI recorded and calls onStartCommand directly with start id
        // 1. The loop that follows has no time limit, so a service that never stops itself hangs
        // the test.
        Intent intent = shadowOf(app).getNextStartedService();
        Service service = Robolectric.buildService(type, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        while (!shadowOf(service).isStoppedBySelf()) Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the name dialog from the compress button, types the name and saves; the service it
     * starts does not run until runService.
     */
    private void compress(MainActivity activity, String name) {
        activity.getCurrentMainFragment().binding.compressButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void compressWritesTheSelectionIntoAZipAndRefusesAnEmptyName() throws Exception {
        MainActivity activity = open("/storage/emulated/0/Download");
        select(activity, "Sub", "beta.txt");
        compress(activity, "");
        // An empty name is refused with the field_empty toast, and no service is started.
        assertEquals(app.getString(R.string.field_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());

        select(activity, "Sub", "beta.txt");
        compress(activity, "pack");
        runService(ZipService.class);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The finished archive is announced in notification 1 as the typed name with ".zip" added.
        assertEquals("pack.zip", shadowOf(shadowOf(notes).getNotification(1)).getContentText());
        try (ZipFile zip = new ZipFile(new File(download, "pack.zip"))) {
            List<String> names = new ArrayList<>();
            for (ZipEntry entry : Collections.list(zip.entries())) names.add(entry.getName());
            // The folder is stored as its own entry, "Sub/", ahead of its file, and beta.txt is
            // stored byte for byte.
            assertEquals(Arrays.asList("Sub/", "Sub/inner.txt", "beta.txt"), names);
            assertArrayEquals(Files.readAllBytes(new File(download, "beta.txt").toPath()),
                    zip.getInputStream(zip.getEntry("beta.txt")).readAllBytes());
        }
        // The list now includes the new archive in its sorted place.
        assertEquals(Arrays.asList("Sub", "apple.txt", "beta.txt", "pack.zip"), BrowseFilesTest.rows(activity));
    }

    /** Writes a zip of {name, text} pairs; a name ending with "/" is a folder. */
    static void zip(File file, String... entries) throws IOException {
        // Entries come in name and text pairs, so an odd count throws at entries[i + 1]. A folder
        // such as "Docs/" still gets its empty text written.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes());
            }
        }
    }

    @Test
    public void extractUnpacksTheSelectedZipIntoAFolderNamedAfterItOverwritingExistingNames() throws Exception {
        zip(new File(download, "Pack.zip"), "Docs/", "", "Docs/a.txt", "alpha", "b.txt", "beta");
        File target = new File(Environment.getExternalStorageDirectory(), "Pack");
        // A 50-byte Pack/b.txt exists at the storage root beforehand, so the extract must replace
        // it with "beta".
        BrowseFilesTest.make(new File(target, "b.txt"), 50);
        MainActivity activity = open("/storage/emulated/0/Download");
        select(activity, "Pack.zip");
        FileListFragment fragment = activity.getCurrentMainFragment();
        // With a single archive selected, the compress button reads extract.
        assertEquals(app.getString(R.string.extract), fragment.binding.compressText.getText().toString());
        fragment.binding.compressButton.performClick();
        // Sleeps before each check so the progress dialog has time to appear, then loops until the
        // extraction hides it.
        do {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        } while (fragment.progressDialog.isShowing());
        assertEquals("alpha", new String(Files.readAllBytes(new File(target, "Docs/a.txt").toPath())));
        assertEquals("beta", new String(Files.readAllBytes(new File(target, "b.txt").toPath())));
    }

    /**
     * Writes a RAR 4.x archive of stored (uncompressed) files {name, text}, folders split by "\\":
     * the marker block, the archive header, then a file header and the data for each file.
     */
    static void rar(File file, String... entries) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The marker block, written as is without the CRC header that block() adds.
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
        // The archive header, given an all-zero 6-byte body.
        block(out, 0x73, 0, new byte[6]);
        for (int i = 0; i < entries.length; i += 2) {
            byte[] name = entries[i].getBytes(), data = entries[i + 1].getBytes();
            CRC32 crc = new CRC32();
            // The file header carries the CRC32 of the stored data.
            crc.update(data);
            // Packed and unpacked size, host OS (MS-DOS), CRC, DOS time, version 2.0, method "store",
            // name size, attributes and name; flag 0x8000 says the data follows the header.
            block(out, 0x74, 0x8000, ByteBuffer.allocate(25 + name.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(data.length).putInt(data.length).put((byte) 0).putInt((int) crc.getValue())
                    .putInt(0x00210000).put((byte) 20).put((byte) 0x30).putShort((short) name.length)
                    .putInt(0x20).put(name).array());
            // Stored data follows its header directly, with no compression.
            out.write(data);
        }
        Files.write(file.toPath(), out.toByteArray());
    }

    /** One RAR block: the low half of the CRC32 of the rest, type, flags, size and body. */
    private static void block(ByteArrayOutputStream out, int type, int flags, byte[] body) {
        // The 7-byte prefix is a 2-byte CRC, then 1 byte of type, 2 bytes of flags and 2 bytes of
        // size. The size counts the prefix plus the body, so a 6-byte body gives 13.
        ByteBuffer header = ByteBuffer.allocate(7 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 0).put((byte) type).putShort((short) flags).putShort((short) (7 + body.length)).put(body);
        CRC32 crc = new CRC32();
        // The CRC covers everything after its own 2 bytes, which is body.length + 5 bytes starting
        // at offset 2; for the archive header that is 11 bytes.
        crc.update(header.array(), 2, body.length + 5);
        // Only the low 16 bits of the CRC fit in the field, written at offset 0 over the
        // placeholder.
        header.putShort(0, (short) crc.getValue());
        out.write(header.array(), 0, header.capacity());
    }

    @Test
    public void extractUnpacksTheSelectedRarIntoAFolderNamedAfterIt() throws Exception {
        // The backslash in the entry name separates folders; extraction creates Docs/a.txt as a
        // real subfolder and file.
        rar(new File(download, "Pack.rar"), "Docs\\a.txt", "alpha", "b.txt", "beta");
        MainActivity activity = open("/storage/emulated/0/Download");
        select(activity, "Pack.rar");
        FileListFragment fragment = activity.getCurrentMainFragment();
        fragment.binding.compressButton.performClick();
        do {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        } while (fragment.progressDialog.isShowing());
        File target = new File(Environment.getExternalStorageDirectory(), "Pack");
        assertEquals("alpha", new String(Files.readAllBytes(new File(target, "Docs/a.txt").toPath())));
        assertEquals("beta", new String(Files.readAllBytes(new File(target, "b.txt").toPath())));
    }

    /** The names the archive browser shows, once it has listed a folder other than the one of before. */
    private static List<String> archiveRows(AnimatedListFragment archive, Object before) throws InterruptedException {
        // Waits until listItems is a new object, with no time limit. Passing null waits for the
        // first listing, and passing the previous list waits for the next one.
        while (archive.listItems == before) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return BrowseFilesTest.rows(BrowseFilesTest.list(archive.listView));
    }

    private static Object tapEntry(AnimatedListFragment archive, String name) {
        BrowseFilesTest.row(BrowseFilesTest.list(archive.listView), name).performClick();
        // Returns the list that was current at the tap, so archiveRows can wait for the listing
        // that replaces it.
        return archive.listItems;
    }

    @Test
    public void aTappedZipIsBrowsedItsFoldersEnteredAndLeftAndATappedFileOpensOnceExtracted() throws Exception {
        zip(new File(download, "Pack.zip"), "Docs/", "", "Docs/a.txt", "alpha", "b.txt", "beta");
        MainActivity activity = open("/storage/emulated/0/Download");
        BrowseFilesTest.tap(activity, "Pack.zip");
        Intent view = shadowOf(activity).getNextStartedActivity();
        // Tapping a zip starts a view intent that resolves to MainActivity itself. Robolectric
        // does not start it, so the intent is fed back through onNewIntent.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        activity.onNewIntent(view);
        ShadowLooper.idleMainLooper();
        AnimatedListFragment archive = (AnimatedListFragment) activity.getCurrentFragment();
        assertEquals(Arrays.asList("Docs", "b.txt"), archiveRows(archive, null));

        assertEquals(Arrays.asList("a.txt"), archiveRows(archive, tapEntry(archive, "Docs")));
        Object before = archive.listItems;
        activity.onBackPressed();
        assertEquals(Arrays.asList("Docs", "b.txt"), archiveRows(archive, before));

        // Tapping a file inside the archive makes ExtractService extract it into the external
        // cache under Pack, and it is then opened as text/plain.
        tapEntry(archive, "b.txt");
        runService(ExtractService.class);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", opened.getType());
        assertEquals("beta", new String(Files.readAllBytes(new File(activity.getExternalCacheDir(), "Pack/b.txt").toPath())));

        // The extract menu unpacks the whole archive to Pack at the storage root; the test polls
        // for up to 5 seconds until a.txt exists.
        BrowseFilesTest.menu(activity, R.id.extract);
        File extracted = new File(Environment.getExternalStorageDirectory(), "Pack/Docs/a.txt");
        for (int i = 0; i < 500 && !extracted.exists(); i++) Thread.sleep(10);
        assertEquals("alpha", new String(Files.readAllBytes(extracted.toPath())));
    }

    @Test
    public void anArchiveFolderShowsNoSizeAndALongPressSelectsAnEntry() throws Exception {
        zip(new File(download, "Pack.zip"), "Docs/", "", "b.txt", "beta");
        MainActivity activity = open("/storage/emulated/0/Download");
        BrowseFilesTest.tap(activity, "Pack.zip");
        activity.onNewIntent(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        AnimatedListFragment archive = (AnimatedListFragment) activity.getCurrentFragment();
        assertEquals(Arrays.asList("Docs", "b.txt"), archiveRows(archive, null));
        BrowseFilesTest.row(BrowseFilesTest.list(archive.listView), "b.txt").performLongClick();
        // Entries list the folder first, so b.txt is at index 1 of the selection array.
        assertTrue(archive.selection && archive.adapter.selected[1]);

        RecyclerView list = BrowseFilesTest.list(archive.listView);
        RecyclerView.ViewHolder file = list.getChildViewHolder(list.getChildAt(1));
        TextView size = file.itemView.findViewById(R.id.secondLine);
        // "beta" is 4 bytes, shown as "4 B".
        assertEquals("4 B", size.getText().toString());
        // the file's row taken again for the folder
        archive.adapter.onBindViewHolder(file, 0);
        assertEquals("", size.getText().toString());
    }

    @Test
    public void hiddenFilesLeaveTheListAreListedAsHiddenAndComeBackWhenTapped() {
        MainActivity activity = open("/storage/emulated/0/Download");
        // Hides Sub and beta.txt through the more menu, which leaves only apple.txt in Download.
        FileOperationsTest.more(activity, R.string.hide, "Sub", "beta.txt");
        assertEquals(Arrays.asList("apple.txt"), BrowseFilesTest.rows(activity));
        // Idling the handler thread's looper lets the queued database writes finish before the
        // hidden list is read.
        shadowOf(AppConfig.getInstance().handlerThread.getLooper()).idle();
        List<String> hidden = AppConfig.getInstance().database.getHiddenFiles();
        // The hidden entries are stored as full paths, in the order they were hidden.
        assertEquals(Arrays.asList(new File(download, "Sub").getPath(), new File(download, "beta.txt").getPath()), hidden);

        HideActivity screen = Robolectric.buildActivity(HideActivity.class).setup().get();
        RecyclerView list = BrowseFilesTest.list((RecyclerView) screen.binding.c);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            // Rows are matched by their text, not by position, and tapping beta.txt's row unhides
            // it.
            if (((TextView) list.getChildAt(i).findViewById(R.id.text1)).getText().toString().equals("beta.txt")) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(AppConfig.getInstance().handlerThread.getLooper()).idle();
        assertEquals(Arrays.asList(new File(download, "Sub").getPath()), AppConfig.getInstance().database.getHiddenFiles());
        // The file list only picks up the unhidden file after a refresh.
        activity.getCurrentMainFragment().refresh();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("apple.txt", "beta.txt"), BrowseFilesTest.rows(activity));
    }

    @Test
    public void aBookmarkAddedInTheSidebarSectionIsListedOpenedAndRemoved() {
        // Clearing the bookmarks first keeps entries from earlier tests out of the lists compared
        // below.
        FileOperations.getInstance().books.clear();
        // Extra value 2 opens the sidebar folders section, and its first preference is the entry
        // that adds a bookmark.
        Intent section = new Intent(app, PreferencesActivity.class).putExtra("current_frag_open", 2);
        SidebarFoldersPreferences folders = (SidebarFoldersPreferences) Robolectric.buildActivity(
                PreferencesActivity.class, section).setup().get().currentFragment;
        Preference add = folders.getPreferenceScreen().getPreference(0);
        add.getOnPreferenceClickListener().onPreferenceClick(add);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("Work");
        ((EditText) dialog.findViewById(R.id.et_path)).setText(download.getPath());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(AppConfig.getInstance().handlerThread.getLooper()).idle();

        // Opening the bookmark string as the path lists the bookmarks as rows; the added one
        // appears after Download.
        MainActivity activity = open(app.getString(R.string.bookmark));
        assertEquals(Arrays.asList("Download", "Work"), BrowseFilesTest.rows(activity));
        Menu drawer = DrawerController.navView.getMenu();
        int work = 0;
        while (!"Work".contentEquals(drawer.getItem(work).getTitle())) work++;
        MainActivity.drawerController.onNavigationItemSelected(drawer.getItem(work));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Sub", "apple.txt", "beta.txt"), BrowseFilesTest.rows(activity));

        PreferenceScreen screen = folders.getPreferenceScreen();
        Preference added = screen.getPreference(screen.getPreferenceCount() - 1);
        // Clicking the last preference, the added bookmark, opens its dialog. Its negative button
        // removes the bookmark, leaving only the add entry on the screen.
        added.getOnPreferenceClickListener().onPreferenceClick(added);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(AppConfig.getInstance().handlerThread.getLooper()).idle();
        assertEquals(1, screen.getPreferenceCount());
        for (String[] bookmark : FileOperations.getInstance().getBookmarks()) assertNotEquals("Work", bookmark[0]);
        assertEquals(Arrays.asList("Download"), BrowseFilesTest.rows(open(app.getString(R.string.bookmark))));
    }
}
