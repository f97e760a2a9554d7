/*
 * Drives the app's video screens in Robolectric against fake external storage that holds three
 * videos with known lengths and dates, plus one text file. Setup registers each video's length
 * with both the metadata-retriever and media-player shadows, keyed by its file URI, then opens the
 * gallery and waits until its list holds the three videos and two date headers. The helpers read
 * the grid's laid-out rows, find a cell by its title, read the selection count and click views or
 * overflow-menu items. After each click they idle the main looper, so posted work has run before
 * the asserts. The tests cover the Home entry, search, selection, share, delete, rename, hide,
 * properties, copy and move, both players and the list view.
 */
package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.list;
import static com.tool.file.filemanager.activities.BrowseFilesTest.make;
import static com.tool.file.filemanager.activities.BrowseFilesTest.rows;
import static com.tool.file.filemanager.activities.BrowseFilesTest.tap;
import static com.tool.file.filemanager.activities.ImagesTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.adapters.MediaPagerAdapter;
import com.tool.file.filemanager.asynchronous.asynctasks.VideoCopyTask;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The video gallery from the Home dashboard, its selection actions, the players and the list of videos. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * The Movies folder of the fake storage; every test creates and checks files under it.
     */
    private File movies;
    private VideoActivity gallery;

    /** Movies/{a.mp4 of 2:05, b.mkv of 62:05} of today, Movies/c.mp4 of 0:05 of 2 Jan 2020, and a note. */
    @Before
    public void setUp() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        // Runs each AsyncTask's background work at once on the calling thread, so scans, copies
        // and deletes do not depend on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // MediaStore's authority is "media", so the app's media queries are answered by
        // BrowseFilesTest.ScannedStorage.
        Robolectric.setupContentProvider(BrowseFilesTest.ScannedStorage.class, "media");
        movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        // Lengths are in milliseconds: 125000 is 2:05, 3725000 is 62:05 (shown as 62 minutes, not
        // as an hour) and 5000 is 0:05.
        String[][] videos = {{"a.mp4", "125000"}, {"b.mkv", "3725000"}, {"c.mp4", "5000"}};
        for (String[] video : videos) {
            make(new File(movies, video[0]), 10);
            DataSource source = source(video[0]);
            // Both shadows get the same length, so the gallery's duration label and a player's
            // MediaPlayer agree. MediaInfo's second argument is a zero preparation delay.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, video[1]);
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(Integer.parseInt(video[1]), 0));
        }
        // A non-video file in the same folder; the count of five entries below shows that the
        // gallery leaves it out.
        make(new File(movies, "note.txt"), 5);
        Calendar old = Calendar.getInstance();
        old.set(2020, Calendar.JANUARY, 2, 12, 0);
        // Puts c.mp4 under a header of its own, which shown() reads as "Jan 02, 2020".
        new File(movies, "c.mp4").setLastModified(old.getTimeInMillis());
        // One second back keeps b.mkv under "Today" while making it older than a.mp4.
        new File(movies, "b.mkv").setLastModified(System.currentTimeMillis() - 1000);
        gallery = Robolectric.buildActivity(VideoActivity.class).setup().get();
        // The five entries are the three videos plus the headers "Today" and "Jan 02, 2020".
        await(() -> gallery.videoList.size() == 5);
    }

    private DataSource source(String video) {
        return DataSource.toDataSource(Uri.fromFile(new File(movies, video)).toString());
    }

    /** Date headers as shown, videos by name and duration. */
    private List<String> shown() {
        // Only children currently laid out in the RecyclerView are read, not every adapter item.
        RecyclerView grid = list(gallery.findViewById(R.id.listView));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // A row with a txt_date view is a date header. Any other row is a video, read as name,
            // space, duration, e.g. "a.mp4 02:05".
            TextView date = row.findViewById(R.id.txt_date);
            rows.add(date != null ? date.getText().toString() : ((TextView) row.findViewById(R.id.txt_folder_name_grid)).getText()
                    + " " + ((TextView) row.findViewById(R.id.txt_duration)).getText());
        }
        return rows;
    }

    private View cell(String name) {
        RecyclerView grid = list(gallery.findViewById(R.id.listView));
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.txt_folder_name_grid);
            if (title != null && title.getText().toString().equals(name)) return grid.getChildAt(i);
        }
        // Fails the test when no laid-out row has exactly that title, rather than returning null.
        throw new AssertionError(name + " is not shown");
    }

    private String count() {
        // Text such as "3 Selected". It counts videos only, never headers, as the select-all test
        // shows.
        return gallery.summaryBar.summaryText.getText().toString();
    }

    private void click(int id) {
        gallery.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void menu(int id) {
        // Opens the overflow popup, then looks up the item in the newest popup window. The tests
        // long-click a cell first, so one video is selected when the item acts.
        click(R.id.img_more);
        shadowOf(gallery.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void homeOpensTheGalleryWithDurationsUnderTheirDatesAndSearchNarrowsIt() {
        // Home's videos tile must start VideoActivity. The asserts that follow use the gallery
        // built in setup, not one started from this intent.
        Home_activity_main home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        home.findViewById(R.id.ll_videos).performClick();
        assertEquals(VideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        assertEquals(Arrays.asList("Today", "a.mp4 02:05", "b.mkv 62:05", "Jan 02, 2020", "c.mp4 00:05"), shown());
        click(R.id.iv_search);
        // An uppercase "C" matches only c.mp4. This shows the filter ignores case and drops
        // headers that are left with no video.
        gallery.binding.searchInput.setText("C");
        assertEquals(Arrays.asList("c.mp4 00:05"), shown());
        click(R.id.iv_search_close);
        // Closing search restores all five entries and shows the search icon again.
        assertEquals(5, shown().size());
        assertEquals(View.VISIBLE, gallery.binding.searchIcon.getVisibility());
    }

    @Test
    public void allAndNoneThenASelectionIsSharedAndDeleted() {
        // Entering select mode selects all three videos at once.
        click(R.id.iv_select_mode);
        assertEquals("3 Selected", count());
        gallery.findViewById(R.id.allSelect).setPressed(true);
        click(R.id.allSelect);
        click(R.id.allSelect);
        assertEquals("0 Selected", count());
        click(R.id.selectedClose);
        assertEquals(View.GONE, gallery.binding.secondaryView.getVisibility());

        // A long click starts a selection with a.mp4, and a plain click then adds c.mp4.
        cell("a.mp4").performLongClick();
        cell("c.mp4").performClick();
        assertEquals("2 Selected", count());
        click(R.id.img_share);
        // The started activity is a chooser; the share intent itself is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        click(R.id.img_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Two entries remain, "Today" and b.mkv. The "Jan 02, 2020" header goes with c.mp4, its
        // only video.
        await(() -> gallery.videoList.size() == 2);
        assertFalse(new File(movies, "a.mp4").exists());
        assertFalse(new File(movies, "c.mp4").exists());
        assertEquals(Arrays.asList("Today", "b.mkv 62:05"), shown());
    }

    @Test
    public void renameRefusesAnEmptyNameAndHideKeepsTheVideoOut() {
        cell("b.mkv").performLongClick();
        menu(R.id.menu_rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        // With the name field empty, save leaves the dialog open.
        rename.findViewById(R.id.tv_save).performClick();
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.et_pname)).setText("d");
        // Only the base name is typed, and the extension is kept, giving d.mkv. At index 2, after
        // "Today" and a.mp4, the file keeps b.mkv's place.
        rename.findViewById(R.id.tv_save).performClick();
        await(() -> gallery.videoList.size() == 5 && gallery.videoList.get(2).name.equals("d.mkv"));
        assertTrue(new File(movies, "d.mkv").exists());

        cell("d.mkv").performLongClick();
        // Hiding takes the list from five entries to four. No header goes, since a.mp4 is still
        // under Today. The path is stored in the hidden-files table.
        menu(R.id.menu_hide);
        await(() -> gallery.videoList.size() == 4);
        assertTrue(AppConfig.getInstance().database.getHiddenFiles().contains(new File(movies, "d.mkv").getPath()));
        assertEquals(View.GONE, gallery.binding.secondaryView.getVisibility());
    }

    @Test
    public void propertiesShowTheVideoAndOpenWithOffersTheAppsForIt() {
        cell("a.mp4").performLongClick();
        menu(R.id.menu_properties);
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("a.mp4", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(new File(movies, "a.mp4").getPath(), ((TextView) details.findViewById(R.id.tv_path)).getText().toString());
        // make gave the file 10 bytes, which the dialog shows as "10 B".
        assertEquals("10 B", ((TextView) details.findViewById(R.id.tv_size)).getText().toString());
        details.findViewById(R.id.tv_cancel).performClick();
        assertFalse(details.isShowing());

        menu(R.id.menu_open_with);
        // As with sharing, the chooser wraps the real intent, here a typed ACTION_VIEW for the
        // file.
        Intent open = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        assertTrue(open.getData().getPath().endsWith("a.mp4"));
    }

    @Test
    public void videosAreCopiedAndMovedIntoAPickedFolder() {
        File album = new File(Environment.getExternalStorageDirectory(), "Album");
        album.mkdirs();
        for (int move = 0; move < 2; move++) {
            cell(move == 0 ? "a.mp4" : "c.mp4").performLongClick();
            click(move == 0 ? R.id.img_copy : R.id.img_cut);
            android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            // Takes the first folder row in the picker; the asserts below show that both videos
            // land in Album.
            list(picker.findViewById(R.id.picker_list)).getChildAt(0).performClick();
            picker.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
            // Advances the clock by a second, so delayed work from this copy or move runs before
            // the next round.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Six entries, one more than at setup: the copy adds a.mp4 in Album, while the move keeps
        // a single c.mp4.
        await(() -> gallery.videoList.size() == 6);
        assertTrue(new File(album, "a.mp4").exists() && new File(movies, "a.mp4").exists());
        assertTrue(new File(album, "c.mp4").exists());
        assertFalse(new File(movies, "c.mp4").exists());
    }

    /** A name taken in the folder gets the time before its last extension, or at its end without a dot. */
    @Test
    public void clashingNamesWithSeveralDotsOrNoneAreCopiedAndMoved() throws IOException {
        File album = new File(Environment.getExternalStorageDirectory(), "Album");
        String[] names = {"clip", "x.y.mp4", "reel", "p.q.mkv"};
        ArrayList<FileInfo> copied = new ArrayList<>(), moved = new ArrayList<>();
        // Each name exists in both folders, so every transfer clashes. The first two names are
        // copied and the last two moved.
        for (int i = 0; i < names.length; i++) {
            make(new File(album, names[i]), 3);
            make(new File(movies, names[i]), 3);
            (i < 2 ? copied : moved).add(new FileInfo(new File(movies, names[i]).getPath()));
        }
        // The boolean chooses move (true) or copy (false): the final assert finds only the moved
        // sources gone.
        new VideoCopyTask(album.getPath(), gallery, false, gallery).execute(copied);
        new VideoCopyTask(album.getPath(), gallery, true, gallery).execute(moved);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> found = new ArrayList<>();
        // The suffix after the underscore is a time value, so it is rewritten as _T before
        // comparing. For example x.y.mp4 becomes x.y_T.mp4 and clip becomes clip_T.
        for (String name : album.list()) found.add(name.replaceAll("_\\d+", "_T"));
        Collections.sort(found);
        assertEquals(Arrays.asList("clip", "clip_T", "p.q.mkv", "p.q_T.mkv", "reel", "reel_T", "x.y.mp4", "x.y_T.mp4"), found);
        assertFalse(new File(movies, "reel").exists() || new File(movies, "p.q.mkv").exists());
    }

    @Test
    public void thePlayerOpensOnTheTappedVideoAndPlaysTheNextWhenItEnds() throws IOException {
        cell("a.mp4").performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The player is built from the same intent the gallery started.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ViewPager pager = player.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("a.mp4", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        // The shadow of the page's VideoView; its path and state show what the page asked it to
        // play.
        ShadowVideoView a = Shadow.extract(player.adapter.videoView);
        assertTrue(a.getVideoPath().endsWith("a.mp4"));
        assertEquals(ShadowVideoView.START, a.getCurrentVideoState());
        // A real MediaPlayer on a.mp4's URI prepares with the registered 125000 ms. Passing it to
        // the page's prepared listener is what makes the page read that length.
        MediaPlayer media = new MediaPlayer();
        media.setDataSource(gallery, Uri.fromFile(new File(movies, "a.mp4")));
        media.prepare();
        a.getOnPreparedListener().onPrepared(media);
        player.adapter.videoView.seekTo(65000);
        // One second of looper time lets progressTask update: max 125000, and 65000 ms shown as
        // "01:05".
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(125000, ((SeekBar) player.adapter.progressTask.widget).getMax());
        assertEquals("01:05", ((TextView) player.adapter.progressTask.label).getText().toString());

        // A pause and a resume, then two idle seconds while playing, hide the toolbar.
        player.findViewById(R.id.btn_play_pause).performClick();
        player.findViewById(R.id.btn_play_pause).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, player.toolbar.getVisibility());

        // Ending a.mp4 moves the pager to page 1 and shows the toolbar again.
        a.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("b.mkv", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(View.VISIBLE, player.toolbar.getVisibility());
        // adapter.videoView now refers to the new page's view, so it is extracted again; a's
        // shadow is left paused.
        ShadowVideoView b = Shadow.extract(player.adapter.videoView);
        assertTrue(b.getVideoPath().endsWith("b.mkv"));
        assertEquals(ShadowVideoView.START, b.getCurrentVideoState());
        assertEquals(ShadowVideoView.PAUSE, a.getCurrentVideoState());
        // the next video, not the date header between them
        b.getOnCompletionListener().onCompletion(null);
        ShadowLooper.idleMainLooper();
        assertEquals("c.mp4", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(((ShadowVideoView) Shadow.extract(player.adapter.videoView)).getVideoPath().endsWith("c.mp4"));
    }

    /** As on Android, the caller gets the result that was set when finish() was first called. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * Static so the test can read it after the activity has finished; it holds the code from
         * the latest first-time finish.
         */
        static int code;

        @Implementation
        protected void finish() {
            // Checked before super.finish() marks the activity as finishing, so a second call
            // keeps the first code.
            if (!realActivity.isFinishing()) code = getResultCode();
            super.finish();
        }
    }

    @Test
    @Config(shadows = ResultAtFinish.class)
    public void theListOfVideosShowsDurationsAndATappedVideoPlaysInTheMediaPager() {
        // iv_list opens MainActivity, filtered by the "videos" type string.
        click(R.id.iv_list);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.videos), intent.getStringExtra("type_data"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A row count alone is not enough: durations are filled in after the rows appear, so the
        // wait also needs the first item's duration.
        await(() -> rows(activity).size() == 3 && activity.getCurrentMainFragment().fileItems.get(0).duration != null);
        List<String> durations = new ArrayList<>();
        RecyclerView list = list(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            durations.add(((TextView) list.getChildAt(i).findViewById(R.id.duration)).getText().toString());
        }
        // This list writes durations with spaces, "02 : 05", unlike the gallery's "02:05".
        // containsAll leaves the row order unchecked.
        assertTrue(durations.containsAll(Arrays.asList("02 : 05", "62 : 05", "00 : 05")));

        // rows gives file names, which also serve as keys for source().
        String first = rows(activity).get(0);
        tap(activity, first);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaPlayerview.class.getName(), started.intent.getComponent().getClassName());
        // 224 is the request code the list uses to start this player.
        assertEquals(224, started.requestCode);
        MediaPlayerview player = Robolectric.buildActivity(MediaPlayerview.class, started.intent).setup().get();
        // The pager and the current position are static fields of MediaPlayerview, read without
        // the instance.
        MediaPagerAdapter adapter = (MediaPagerAdapter) MediaPlayerview.videoPager.getAdapter();
        assertEquals(0, MediaPlayerview.videoPager.getCurrentItem());
        MediaPlayer playing = adapter.mediaPlayer;
        assertTrue(playing.isPlaying());
        assertEquals(source(first), ((ShadowMediaPlayer) Shadow.extract(playing)).getDataSource());

        // Next moves to position 1, plays row 1's file on adapter.mediaPlayer and stops the first
        // player.
        adapter.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MediaPlayerview.currentPosition);
        assertEquals(1, MediaPlayerview.videoPager.getCurrentItem());
        assertEquals(source(rows(activity).get(1)), ((ShadowMediaPlayer) Shadow.extract(adapter.mediaPlayer)).getDataSource());
        assertTrue(adapter.mediaPlayer.isPlaying());
        assertFalse(playing.isPlaying());

        // Back must finish with RESULT_OK, as recorded by ResultAtFinish.
        player.onBackPressed();
        assertEquals(Activity.RESULT_OK, ResultAtFinish.code);
    }
}
