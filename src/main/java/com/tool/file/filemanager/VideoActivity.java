/*
 * Loads every video file from the media store on a worker thread and leaves out hidden paths. It
 * sorts them newest first and puts a header entry wherever the formatted date changes, then hands
 * the result to videoList and to the grid on the main thread. The adapter draws the shown list,
 * which holds either all entries or whatever a search passes to updateList, so filtering never
 * loses the full list. Hides, deletes, renames (through the loadlist broadcast), a return from the
 * hidden-files screen and onCreate all end by calling loadVideos again. Selection state lives on
 * the MediaItem objects, and updateSelection derives the count and the toolbar swap from them.
 */
package com.tool.file.filemanager;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.VideoAdapter;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.AdFragment;
import com.tool.file.filemanager.utils.FileDeleteHelper;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileActions;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The video gallery: the videos of the shared storage, newest first under date headers, with
 * their thumbnail, name and duration. It shares the photo gallery's layout.
 */
public class VideoActivity extends BaseScreenActivity {
    /**
     * Set by screens that change which files are hidden (HideActivity on back), so that the video
     * list is loaded again.
     */
    public static boolean refreshNeeded;
    /** The videos as last loaded, with their date headers; videos is the same list. */
    public final ArrayList<MediaItem> videoList = new ArrayList<>();
    /**
     * An alias, not a copy: adding to or clearing either name changes both, and
     * VideoSearchCloseListener resets the grid through this name.
     */
    public final List<MediaItem> videos = videoList;
    /** The entries the grid shows (all, or a search's matches). */
    private final ArrayList<MediaItem> shown = new ArrayList<>();
    public ArrayList searchList;

    /**
     * binding and summaryBar get the same Binding object in onCreate, so both names reach the same
     * views.
     */
    public ImagesActivity.Binding binding;
    public ImagesActivity.Binding summaryBar;
    public VideoAdapter adapter;
    public VideoAdapter videoAdapter;
    public ProgressDialog progressDialog;
    /**
     * VideoRenameSaveListener performs its renames through this instance.
     */
    public final FileActions fileOperations = new FileActions(null);
    public final VideoLoader videoLoader = new VideoLoader();

    /** A rename (announced with "loadlist") reloads the gallery. */
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The renamed path arrives in the loadlist_file extra and is passed to the media
            // scanner so the media store can learn the new name.
            MediaScannerConnection.scanFile(context, new String[]{intent.getStringExtra("loadlist_file")}, null, null);
            videoLoader.loadVideos(getContentResolver());
        }
    };

    /** Reads the videos from the media store off the main thread, with their durations. */
    public final class VideoLoader {
        public void loadVideos(final ContentResolver resolver) {
            // Each call starts its own thread, and whichever thread finishes last leaves its list
            // in videoList.
            new Thread(() -> {
                ArrayList<File> files = new ArrayList<>();
                // Every row of the external files table is fetched with only its DATA path, and
                // type and hidden state are filtered here in Java rather than in the query. A null
                // cursor skips the loop and yields an empty gallery.
                Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    File file = new File(cursor.getString(0));
                    // Keeps only existing regular files whose FileEntry.typeOf code is 14 and
                    // whose exact path is not a key in hiddenPaths.
                    if (file.isFile() && FileEntry.typeOf(file.getPath()) == 14
                            && FileOperations.getInstance().hiddenPaths.getValueForExactKey(file.getPath()) == null) {
                        files.add(file);
                    }
                }
                if (cursor != null) cursor.close();
                // Sorting newest first by modification time puts videos of the same day next to
                // each other, which the header step below relies on.
                files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                final ArrayList<MediaItem> list = new ArrayList<>();
                // DateFormat is not thread-safe, so this worker formats dates with its own clone
                // of the shared format.
                DateFormat format = (DateFormat) AppGlobals.dateFormat.clone();
                for (File file : files) {
                    MediaItem video = new MediaItem();
                    video.path = file.getPath();
                    video.name = file.getName();
                    video.size = file.length();
                    // Videos carry type and viewType 2 and headers carry 1, and updateSelection
                    // counts only viewType 2.
                    video.type = video.viewType = 2;
                    video.date = format.format(new Date(file.lastModified()));
                    // Try-with-resources closes the retriever. If the file can't be read or has no
                    // duration, extractMetadata returns null and parseLong throws. The duration
                    // then stays unset, but the video is still listed.
                    try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                        retriever.setDataSource(VideoActivity.this, Uri.fromFile(file));
                        long ms = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        // Minutes are not folded into hours: 125000 ms gives "02:05" and 3725000
                        // ms gives "62:05".
                        video.duration = String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A header goes before the first video and before any video whose date differs
                    // from the previous entry's, which is either a header or a video of that same
                    // date. Dates A, A, B give header A, video, video, header B, video.
                    if (list.isEmpty() || !video.date.equals(list.get(list.size() - 1).date)) {
                        MediaItem header = new MediaItem();
                        header.type = header.viewType = 1;
                        header.date = video.date;
                        list.add(header);
                    }
                    list.add(video);
                }
                // videoList and the adapter's list are changed only on the main thread, where the
                // adapter reads them.
                runOnUiThread(() -> {
                    videoList.clear();
                    videoList.addAll(list);
                    updateList(list);
                    // Refreshes the selected count and the toolbar for the entries just built.
                    updateSelection(VideoActivity.this);
                });
            }).start();
        }
    }

    /** Started once a hide is chosen, with one path: hides it, then the gallery reloads. */
    public class HideTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... paths) {
            // Only paths[0] is used, so one task hides one path.
            ImagesActivity.hide(paths[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs back on the main thread once hiding is done, and reads the gallery again.
            videoLoader.loadVideos(getContentResolver());
        }
    }

    /**
     * Started once a delete is confirmed (with the list of videos): deletes every selected video
     * of the list and tells the media store that the file is gone; then the gallery reloads.
     */
    public class VideoDeleteTask extends AsyncTask<List, Void, Void> {
        @Override
        protected Void doInBackground(List... lists) {
            // Entries are walked in list order, and null entries and unselected ones are skipped.
            for (Object entry : lists[0]) {
                MediaItem item = (MediaItem) entry;
                if (item != null && item.selected) {
                    File file = new File(item.path);
                    // The media store is told only about files that were actually deleted, so a
                    // file that failed to delete still appears after the reload.
                    if (FileDeleteHelper.deleteFile(VideoActivity.this, file)) {
                        MediaScannerConnection.scanFile(VideoActivity.this, new String[]{file.getPath()}, null, null);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed here on the main thread, after every selected file has been tried.
            progressDialog.dismiss();
            Toast.makeText(VideoActivity.this, R.string.delete_sccussfully, Toast.LENGTH_SHORT).show();
            videoLoader.loadVideos(getContentResolver());
        }
    }

    /**
     * Shows how many videos are selected; while selecting, the selection bar and the actions stand
     * in for the toolbar.
     */
    public static void updateSelection(VideoActivity activity) {
        // Both values are derived from the entries on every call rather than kept in fields, so
        // any code that changes selected or selectionMode just calls this afterwards.
        int count = 0;
        boolean selecting = false;
        for (MediaItem item : activity.videoList) {
            // A single entry in selection mode is enough to switch the whole screen into
            // selecting.
            selecting |= item.selectionMode;
            // Headers (viewType 1) never count, so selecting everything across two days with three
            // videos shows 3, not 5.
            if (item.selected && item.viewType == 2) count++;
        }
        activity.summaryBar.summaryText.setText(count + " " + activity.getString(R.string.selected));
        // primaryView and secondaryView are always opposite, and the action bar follows
        // secondaryView.
        activity.binding.primaryView.setVisibility(selecting ? View.GONE : View.VISIBLE);
        activity.binding.secondaryView.setVisibility(selecting ? View.VISIBLE : View.GONE);
        activity.binding.actionBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        applyWindowColors(getWindow(), this);
        // The photo screen's layout and Binding are reused, and the title is changed to videos on
        // the next line.
        binding = summaryBar = new ImagesActivity.Binding(findViewById(R.id.root_layout));
        ((TextView) binding.titleLayout).setText(R.string.videos);
        progressDialog = new ProgressDialog(this);
        adapter = videoAdapter = new VideoAdapter();
        adapter.context = this;
        // The adapter holds shown itself, so updateList changes what it draws without any new
        // assignment.
        adapter.items = shown;
        // Both listeners receive shown, the same list the adapter draws.
        adapter.clickListener = new VideoSelectionListener(this, shown);
        adapter.longClickListener = new VideoLongClickListener(this, shown);
        // Four columns, and VideoSpanSizeLookup decides how many of them each entry takes.
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        grid.setSpanSizeLookup(new VideoSpanSizeLookup(this));
        RecyclerView list = findViewById(R.id.listView);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);

        findViewById(R.id.main_back).setOnClickListener(new VideoBackClickListener(this));
        findViewById(R.id.iv_more).setOnClickListener(new VideoHiddenFilesListener(this));
        findViewById(R.id.iv_select_mode).setOnClickListener(new VideoSelectAllListener(this));
        findViewById(R.id.iv_list).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_list).setOnClickListener(new VideoListButtonListener(this));
        binding.searchIcon.setOnClickListener(new VideoSearchOpenListener(this));
        findViewById(R.id.iv_search_close).setOnClickListener(new VideoSearchCloseListener(this));
        binding.searchInput.addTextChangedListener(new VideoSearchWatcher(this));
        findViewById(R.id.selectedClose).setOnClickListener(new VideoDisableSelectionListener(this));
        ((CompoundButton) findViewById(R.id.allSelect)).setOnCheckedChangeListener(new VideoCheckListener(this));
        findViewById(R.id.img_share).setOnClickListener(new VideoShareListener(this));
        findViewById(R.id.img_copy).setOnClickListener(v -> pickFolder(false));
        findViewById(R.id.img_cut).setOnClickListener(v -> pickFolder(true));
        findViewById(R.id.img_delete).setOnClickListener(new VideoDeleteClickListener(this));
        findViewById(R.id.img_more).setOnClickListener(new VideoMenuClickListener(this));

        androidx.work.impl.background.systemjob.d_2.j(this, reloadReceiver, new IntentFilter("loadlist"));
        // hiddenPaths must be filled before the first loadVideos, because the loader filters
        // against it.
        if (FileOperations.getInstance().listener == null) {
            // No file list has read the hidden files yet.
            FileOperations.getInstance().setHiddenFiles(AppConfig.getInstance().database.getHiddenFiles());
        }
        // The first load; later loads come from the receiver, the two tasks and onResume.
        videoLoader.loadVideos(getContentResolver());
    }

    /** The toolbar's list button: the videos as a list of files, with their durations. */
    public void openVideoList() {
        AdFragment.openStorage(this, getString(R.string.videos));
    }

    /** Copy or move the selected videos into a folder the user picks. */
    private void pickFolder(boolean move) {
        ArrayList<FileInfo> files = new ArrayList<>();
        // Each selected entry becomes a FileInfo for the picker callback, which also gets the move
        // flag to choose between moving and copying.
        for (FileEntry entry : videoAdapter.getSelectedItems()) files.add(entry.toFileEntry());
        FolderPickerDialog.show(this, getString(move ? R.string.move : R.string.copy)).callback = new VideoPickerCallback(this, move, files);
    }

    /** Selects every video (and starts selecting), or ends the selection. */
    public void setAllSelected(List selectedItems, boolean selected) {
        // Every entry, headers included, gets both flags, so selecting all also enters selection
        // mode and clearing ends it.
        for (MediaItem item : videoList) {
            item.selected = selected;
            item.selectionMode = selected;
        }
        // A full notify is used, since every entry's flags may have changed.
        adapter.notifyDataSetChanged();
        updateSelection(this);
    }

    /** Shows these entries. */
    public void updateList(List list) {
        // Cleared and refilled in place, because the adapter holds this very list.
        shown.clear();
        shown.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** After a copy or move: the selection ends (the videos are loaded again after it). */
    public void refresh() {
        setAllSelected(videoList, false);
    }

    /** Before the selected videos are hidden one by one: the selection ends. */
    public void beginHide() {
        setAllSelected(videoList, false);
    }

    /** Back from the hidden files: what they unhid shows. */
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before loading, so one change causes one reload even if the screen
        // resumes again.
        if (refreshNeeded) {
            refreshNeeded = false;
            videoLoader.loadVideos(getContentResolver());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes search, then ends a selection (secondaryView is visible only while
        // selecting), and only then leaves the screen.
        if (binding.searchLayout.getVisibility() == View.VISIBLE) {
            new VideoSearchBarHideListener(this).onClick(binding.searchLayout);
        } else if (binding.secondaryView.getVisibility() == View.VISIBLE) {
            setAllSelected(videoList, false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the loadlist receiver, so renames made after the screen is gone start no
        // loads.
        unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }
}
