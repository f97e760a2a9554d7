/*
 * Robolectric tests that drive the music screen as a user would, entering it through the Home
 * dashboard's audio tile. The Music folder of a mounted external storage holds three mp3 files and
 * one text file. AudioStore answers the screen's media-store query, so only the mp3 rows reach the
 * list. setUp writes the files, opens Home and then the MusicActivity built from the intent Home
 * started. The helpers read the bound rows, the selection counter and the popup menu, and wait on
 * the progress dialog, so each test can check one area: search, selection, popup actions, copy and
 * move, zipping, or the player.
 */
package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.list;
import static com.tool.file.filemanager.activities.BrowseFilesTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerInitializer;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.MediaPagerAdapter;
import com.tool.file.filemanager.asynchronous.services.ZipService;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

/** The music screen from the Home dashboard: the songs, their selection and its actions, the player. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {

    /**
     * The Music folder under the shadowed external storage; tests check files here after each
     * action.
     */
    private File music;
    private MusicActivity activity;

    /** The media store's audio table: the songs of the shared storage, titled by their names. */
    public static final class AudioStore extends BrowseFilesTest.ScannedStorage {
        /**
         * Builds one row per mp3 in the order path, file name, title, modified time, size. The
         * caller's projection must have exactly those five columns, because MatrixCursor.addRow
         * rejects a row whose length differs from the column count.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            // The scanned storage's files, read with no projection; column 0 is taken as the
            // file's path.
            Cursor files = super.query(uri, null, null, null, null);
            while (files.moveToNext()) {
                File file = new File(files.getString(0));
                String name = file.getName();
                // Only mp3 files become rows, so note.txt never reaches the screen, and "b.mp3"
                // yields the title "b".
                if (name.endsWith(".mp3")) {
                    // lastModified is in milliseconds and is divided by 1000, since the media
                    // store keeps modified dates in seconds.
                    rows.addRow(new Object[]{file.getPath(), name, name.replace(".mp3", ""), file.lastModified() / 1000, file.length()});
                }
            }
            return rows;
        }
    }

    /** Music/{a.mp3, b.mp3, c.mp3} and a note that is no song; the screen opened from Home. */
    @Before
    public void setUp() throws IOException {
        // The storage must report itself mounted before getExternalStorageDirectory is used to
        // place the files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        // Paused AsyncTasks run inline on the calling thread, so loading and file work finish
        // before the next step.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registered under the authority "media", so MediaStore queries from the screen reach
        // AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, "media");
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        // The sizes matter later: b's 2048 bytes show as "2.0 KB", and c's 30 bytes are checked
        // after the move and in the zip.
        make(new File(music, "a.mp3"), 10);
        make(new File(music, "b.mp3"), 2048);
        make(new File(music, "c.mp3"), 30);
        make(new File(music, "note.txt"), 5);
        // Home is set up fully, the audio tile is clicked, and the intent it fired builds
        // MusicActivity, so any extras Home adds reach the screen.
        Home_activity_main home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        home.findViewById(R.id.ll_audio).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        activity = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        // Runs the callbacks the screen posted while loading, so the rows are bound before any
        // test reads them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads only the laid-out children, in display order; with three short rows all of them are on
     * screen.
     */
    private List<String> shown() {
        RecyclerView rows = list(activity.binding.listView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_audio_name)).getText().toString());
        }
        return titles;
    }

    /**
     * indexOf gives -1 for a title that isn't shown, and getChildAt(-1) returns null, so the
     * caller's click then fails with a NullPointerException.
     */
    private View row(String title) {
        RecyclerView rows = list(activity.binding.listView);
        return rows.getChildAt(shown().indexOf(title));
    }

    /** Until the background work of the copy or move has ended and closed the progress dialog. */
    private void await() {
        // At most 500 rounds of 10 ms, about five seconds. Each round drains the main looper so
        // the background copy's posted updates run. On timeout it returns quietly and the
        // following asserts report the failure.
        for (int i = 0; i < 500 && activity.progressDialog.isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The selection counter's text, such as "2 Selected".
     */
    private String count() {
        return activity.binding.textCount.getText().toString();
    }

    @Test
    public void homeShowsTheSongsWithTheirSizesAndSearchNarrowsThem() {
        assertEquals(3, shown().size());
        assertEquals("2.0 KB", ((TextView) row("b").findViewById(R.id.tv_size)).getText().toString());
        activity.binding.ivSearch.performClick();
        assertEquals(View.VISIBLE, activity.binding.rlSearchBar.getVisibility());
        activity.binding.etSearch.setText("B.MP");
        assertEquals(Arrays.asList("b"), shown());
        // Closing the bar and emptying the text together restore all three songs.
        activity.binding.ivSearchClose.performClick();
        activity.binding.etSearch.setText("");
        assertEquals(3, shown().size());
    }

    @Test
    public void oneSeveralAllAndNoneAreSelectedAndCancelled() {
        // A long press enters selection mode; after that a plain click on another row adds it.
        row("a").performLongClick();
        assertEquals("1 Selected", count());
        assertEquals(View.VISIBLE, activity.binding.hiddenLayout.getVisibility());
        row("c").performClick();
        assertEquals("2 Selected", count());
        // The button is set pressed first, as a touch would leave it. The first click selects all
        // three and the second clears the count to 0.
        activity.binding.allSelect.setPressed(true);
        activity.binding.allSelect.performClick();
        assertEquals("3 Selected", count());
        activity.binding.allSelect.performClick();
        assertEquals("0 Selected", count());
        row("b").performLongClick();
        // The looper must run before both selection layouts report GONE.
        activity.binding.selectedClose.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.binding.hiddenLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.rlSelected.getVisibility());
    }

    @Test
    public void aLongPressSelectsTheSongAndItsReleaseLeavesItSelected() {
        View a = row("a");
        long down = SystemClock.uptimeMillis();
        // A real touch sequence: DOWN, then the clock advances 200 ms past the long-press timeout
        // so the long-press callback fires, then UP. The release must not also count as a click
        // that toggles the song off, so the count stays at 1.
        a.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        a.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("1 Selected", count());
    }

    /** The selection popup's entry. */
    private void menu(int id) {
        // The popup is found through the application's shadow, which records the latest
        // PopupWindow shown.
        activity.binding.hiddenMore.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSelectionIsSharedPinnedHiddenAndDeleted() {
        row("a").performLongClick();
        row("b").performClick();
        menu(R.id.menu_share);
        // The started activity is a chooser, and its EXTRA_INTENT carries the actual send intent
        // with both selected songs.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        menu(R.id.menu_add_shortcut);
        // A two-song selection pins exactly one shortcut.
        assertEquals(1, activity.getSystemService(android.content.pm.ShortcutManager.class).getPinnedShortcuts().size());

        menu(R.id.menu_hide);
        ShadowLooper.idleMainLooper();
        // Both selected songs leave the list and only "c" remains; the stored hidden paths are
        // checked through b's path.
        assertTrue(AppConfig.getInstance().database.getHiddenFiles().contains(new File(music, "b.mp3").getPath()));
        assertEquals(Arrays.asList("c"), shown());

        row("c").performLongClick();
        // Delete asks first; tv_delete in the latest dialog confirms it.
        activity.binding.hiddenDelete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(music, "c.mp3").exists());
        // b is only hidden, so its file is still on disk, while the deleted c is gone and the list
        // is empty.
        assertTrue(new File(music, "b.mp3").exists());
        assertEquals(Arrays.asList(), shown());
    }

    @Test
    public void aSelectionIsCopiedAndMovedIntoAPickedFolder() {
        // WorkManager starts from its manifest provider, which Robolectric does not create itself
        Robolectric.setupContentProvider(WorkManagerInitializer.class, "com.tool.file.filemanager.workmanager-init");
        // The Album folder must exist before the picker opens so it can be listed; getChildAt(0)
        // takes it as the picker's first entry.
        File album = new File(Environment.getExternalStorageDirectory(), "Album");
        album.mkdirs();
        row("a").performLongClick();
        row("b").performClick();
        activity.binding.hiddenCopy.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        list(picker.findViewById(R.id.picker_list)).getChildAt(0).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        await();
        assertTrue(new File(album, "a.mp3").exists());
        // The full 2048 bytes in the copy, together with b still in Music, show a complete copy
        // that left the source.
        assertEquals(2048, new File(album, "b.mp3").length());
        assertTrue(new File(music, "b.mp3").exists());
        assertEquals(View.GONE, activity.binding.hiddenLayout.getVisibility());

        row("c").performLongClick();
        // The same picker flow moves c: afterwards it is in Album with its 30 bytes and no longer
        // in Music.
        activity.binding.hiddenMove.performClick();
        picker = (AlertDialog) ShadowDialog.getLatestDialog();
        list(picker.findViewById(R.id.picker_list)).getChildAt(0).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        await();
        assertEquals(30, new File(album, "c.mp3").length());
        assertFalse(new File(music, "c.mp3").exists());
    }

    @Test
    public void aSelectionIsCompressedIntoAZip() throws Exception {
        row("a").performLongClick();
        row("c").performClick();
        activity.binding.hiddenCompress.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_pname)).setText("songs");
        dialog.findViewById(R.id.tv_save).performClick();
        // Robolectric records but doesn't run started services, so ZipService is built from the
        // recorded intent and started by hand. The loop then waits, without a time limit, until
        // the service stops itself.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        android.app.Service service = Robolectric.buildService(ZipService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        while (!shadowOf(service).isStoppedBySelf()) Thread.sleep(10);
        // With no zip folder set, the archive lands at the storage root; it holds a and c, and c
        // keeps its 30 bytes.
        try (ZipFile zip = new ZipFile(new File(Environment.getExternalStorageDirectory(), "songs.zip"))) {
            assertEquals(30, zip.getEntry("c.mp3").getSize());
            assertEquals(2, zip.size());
        }
        assertEquals(View.GONE, activity.binding.hiddenLayout.getVisibility());

        // a zip folder typed as the name of a file cannot hold the archive
        android.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("zippath", "Music/note.txt").commit();
        // With "zippath" naming a file, saving shows the not_allowed toast. The assertNull proves
        // no service was started, because the first zip's intent was already taken from the queue.
        row("a").performLongClick();
        activity.binding.hiddenCompress.performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_pname)).setText("more");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals(activity.getString(R.string.not_allowed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    /**
     * Keys ShadowMediaPlayer's media info by the same file URI the player is expected to load, and
     * identifies which song a player holds.
     */
    private DataSource source(String song) {
        return DataSource.toDataSource(activity, Uri.fromFile(new File(music, song + ".mp3")));
    }

    @Test
    public void aTappedSongPlaysPausesSeeksAndTheNextOneFollows() {
        List<String> songs = shown();
        for (String song : songs) {
            // Each song gets a 60000 ms duration and no preparation delay, so preparing completes
            // only when invoked below.
            ShadowMediaPlayer.addMediaInfo(source(song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        row(songs.get(0)).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaPlayerview.class.getName(), intent.getComponent().getClassName());
        ActivityController<MediaPlayerview> player = Robolectric.buildActivity(MediaPlayerview.class, intent).setup();
        // videoPager is read as a static field of MediaPlayerview; its adapter owns the current
        // page's player and controls.
        MediaPagerAdapter pages = (MediaPagerAdapter) MediaPlayerview.videoPager.getAdapter();
        MediaPlayer first = pages.mediaPlayer;
        // Fires the prepared callback; the screen starts playback from it and shows 60000 ms as
        // "01:00".
        shadowOf(first).invokePreparedListener();
        assertTrue(first.isPlaying());
        assertEquals("01:00", pages.endTimeText.getText().toString());

        pages.playButton.performClick();
        assertFalse(first.isPlaying());
        // Progress 30000 reported as fromUser seeks the player to 30000 ms once the looper runs.
        shadowOf(pages.seekBar).getOnSeekBarChangeListener().onProgressChanged(pages.seekBar, 30000, true);
        ShadowLooper.idleMainLooper();
        assertEquals(30000, first.getCurrentPosition());

        pages.nextButton.performClick();
        // The first next loads the second song into a new player held by the adapter.
        assertEquals(source(songs.get(1)), shadowOf(pages.mediaPlayer).getDataSource());
        // the first song's page goes, and its player with it
        pages.nextButton.performClick();
        // After a second next the first song's page is gone and its player is released, which
        // ShadowMediaPlayer marks as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // leaving while a song plays: its queued progress tick does not reach the released player
        MediaPlayer playing = pages.mediaPlayer;
        assertTrue(playing.isPlaying());
        // EMULATE makes calls in a wrong state act as on a device instead of being ignored. Idling
        // two seconds after destroy then runs any queued progress tick, and the test passes only
        // if none touches the released player.
        shadowOf(playing).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        player.destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
