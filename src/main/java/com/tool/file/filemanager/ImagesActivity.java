/*
 * Runs the photo gallery screen. onCreate wires the grid to the static imageList and starts a
 * background load. MediaScanner.load queries the media store, keeps visible files of type code 8,
 * sorts them newest first and puts a date header before each new date. It posts the result to the
 * main thread, where updateList refills imageList and items and refreshSelection redraws the
 * selection bar. Selection is stored in each MediaItem's selected and selectionMode flags, so
 * refreshSelection recounts from imageList after every change. Hide, delete, copy and move act on
 * the adapter's selected items and end with refresh, as do a "loadlist" broadcast and a return to
 * the screen.
 */
package com.tool.file.filemanager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.PickerDialog.ui.FolderPickerDialog;
import com.tool.file.filemanager.activities.HideActivity;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.ImageGridAdapter;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.asynchronous.asynctasks.ImageCopyTask;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.utils.FileDeleter;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileActions;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The image gallery: the photos of the shared storage, newest first under date headers. Its lists
 * are static so that the image viewer (Open_image_activity), started from a tapped photo, pages
 * through the same entries.
 */
public class ImagesActivity extends BaseScreenActivity {
    /**
     * The gallery's entries in shown order: date headers and photos (type 2). The viewer keeps the
     * photos and indexes this list with the position it was started with.
     */
    public static final ArrayList<MediaItem> imageList = new ArrayList<>();
    /**
     * The entries as the grid shows them, indexed like imageList; the viewer's first title comes
     * from here.
     */
    public static final ArrayList<MediaItem> items = new ArrayList<>();
    /** Every entry loaded; the search filters these. */
    public static final ArrayList<MediaItem> allImages = new ArrayList<>();

    /**
     * Built once in onCreate from the root layout; summaryBar refers to the same object.
     */
    public Binding binding;
    /** The same views; the selection bar's count is summaryText. */
    public Binding summaryBar;
    /**
     * adapter and imagesAdapter are the same instance, assigned together in onCreate; actions read
     * the selection through imagesAdapter.
     */
    public ImageGridAdapter adapter;
    public ImageGridAdapter imagesAdapter;
    public ArrayList<MediaItem> filteredImages;
    public final FileActions fileOperations = new FileActions(null);
    /**
     * One scanner per activity; the photos it keeps carry over from one load to the next until
     * clear() is called.
     */
    public final MediaScanner mediaScanner = new MediaScanner();
    /** The folder of the first selected photo, whose write access a delete checks. */
    public boolean needsWriteAccess;
    /**
     * Parent folder of the first selected photo in imageList order, or null when no photo is
     * selected; refreshSelection resets it on every call.
     */
    public String selectedPath;

    /** A rename (or any other change a screen announces with "loadlist") reloads the gallery. */
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // scanFile returns at once and scans asynchronously, so the refresh below does not
            // wait for the media store to catch up with the changed file.
            MediaScannerConnection.scanFile(context, new String[]{intent.getStringExtra("loadlist_file")}, null, new ScanLogListener());
            refresh();
        }
    };

    /** The views of activity_images that the gallery's listeners use. */
    public static final class Binding {
        public final View rootLayout;
        public final EditText searchInput;
        public final View titleLayout;
        public final View searchIcon;
        public final View searchLayout;
        /** The toolbar, and the selection bar that replaces it while photos are selected. */
        public final View primaryView;
        public final View secondaryView;
        public final View actionBar;
        public final TextView summaryText;
        /** The title and the search button again: what the video gallery shows once a search ends. */
        public final View toolbarLayout;
        public final View headerLayout;

        /**
         * Each lookup expects the view to exist in activity_images; findViewById gives null for an
         * id missing from the layout.
         */
        Binding(View root) {
            rootLayout = root;
            searchInput = root.findViewById(R.id.et_search);
            titleLayout = root.findViewById(R.id.tvTitle);
            searchIcon = root.findViewById(R.id.iv_search);
            searchLayout = root.findViewById(R.id.rl_search_bar);
            primaryView = root.findViewById(R.id.tool_rl_main);
            secondaryView = root.findViewById(R.id.rlSelected);
            actionBar = root.findViewById(R.id.hidden_layout);
            summaryText = root.findViewById(R.id.text_count);
            // toolbarLayout and headerLayout are the same views as titleLayout and searchIcon, not
            // separate ones.
            toolbarLayout = titleLayout;
            headerLayout = searchIcon;
        }
    }

    /** What MediaScanThread loads with. */
    public static class ImageScanTask {
        /**
         * Keeps the activity that the background load reports back to.
         */
        public final ImagesActivity activity;

        public ImageScanTask(ImagesActivity activity) {
            this.activity = activity;
        }
    }

    /** What RefreshThread reloads with. */
    public static final class ImageRefreshTask extends ImageScanTask {
        public ImageRefreshTask(ImagesActivity activity) {
            super(activity);
        }
    }

    /**
     * Reads the photos from the media store. Each load adds what it finds to the photos kept so
     * far (clear() empties them) and shows them all.
     */
    public final class MediaScanner {
        private final ArrayList<File> photos = new ArrayList<>();

        public synchronized void clear() {
            photos.clear();
        }

        /**
         * Synchronized with clear(), so a clear cannot run in the middle of a load and two loads
         * cannot mix their additions.
         */
        public synchronized void load(ContentResolver resolver) {
            FileOperations operations = FileOperations.getInstance();
            // Asks for the data column only, across all external files; getString(0) below is
            // therefore the file path, and the type filter is applied in Java.
            Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                    new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(0));
                // A row is kept only if the path is an existing regular file, FileEntry.typeOf
                // returns 8 for it and hiddenPaths has no entry for that exact path.
                if (file.isFile() && FileEntry.typeOf(file.getPath()) == 8
                        && operations.hiddenPaths.getValueForExactKey(file.getPath()) == null) {
                    photos.add(file);
                }
            }
            if (cursor != null) cursor.close();
            // Descending by modification time. Example: times 100, 300, 200 end up as 300, 200,
            // 100.
            Collections.sort(photos, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            final ArrayList<MediaItem> list = new ArrayList<>();
            // A copy: the grid formats with the shared one on the main thread meanwhile.
            DateFormat format = (DateFormat) AppGlobals.dateFormat.clone();
            for (File file : photos) {
                MediaItem photo = new MediaItem();
                photo.path = file.getPath();
                photo.name = file.getName();
                photo.type = 2;
                photo.date = format.format(new Date(file.lastModified()));
                // A header is added whenever a photo's date string differs from the previous
                // entry's. Example: dates A, A, B give header A, photo, photo, header B, photo.
                if (list.isEmpty() || !photo.date.equals(list.get(list.size() - 1).date)) {
                    MediaItem header = new MediaItem();
                    header.type = 1;
                    header.date = photo.date;
                    list.add(header);
                }
                list.add(photo);
            }
            // The shared lists and the adapter are changed only on the main thread; the background
            // thread only builds the local list.
            runOnUiThread(() -> {
                allImages.clear();
                allImages.addAll(list);
                updateList(list);
                refreshSelection(ImagesActivity.this);
            });
        }
    }

    /**
     * Hides the selected photos (their paths go to the hidden-files table and listings leave them
     * out) or, made with delete, deletes them; then the gallery reloads.
     */
    public class HideFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * false hides the selected photos, true deletes them; the no-argument constructor hides.
         */
        private final boolean delete;

        public HideFilesTask() {
            this(false);
        }

        HideFilesTask(boolean delete) {
            this.delete = delete;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The entries come from the adapter's selection and are read here on AsyncTask's
            // background thread.
            for (FileEntry entry : imagesAdapter.getSelectedItems()) {
                if (!delete) {
                    hide(entry.path);
                } else if (FileDeleter.delete(ImagesActivity.this, new File(entry.path))) {
                    // Only a delete that reported success gets a media scan, so the media store
                    // can drop that path.
                    MediaScannerConnection.scanFile(ImagesActivity.this, new String[]{entry.path}, null, new MediaScanListener());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The toast is shown once for the whole batch, after every file has been handled.
            if (delete) {
                Toast.makeText(ImagesActivity.this, R.string.delete_sccussfully, Toast.LENGTH_SHORT).show();
            }
            // Clears the selection flags first, then reloads so that hidden or deleted photos
            // disappear.
            setAllSelected(false);
            refresh();
        }
    }

    /**
     * Hides a media file: listings leave it out and it goes to the hidden-files table now (the file
     * list, which listens to hidePath, may not be open).
     */
    public static void hide(String path) {
        // Updates the in-memory hidden set first, then stores the path as a HIDDEN row so it stays
        // hidden after a restart.
        FileOperations.getInstance().hidePath(path);
        AppConfig.getInstance().database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.HIDDEN, path));
    }

    /** The delete confirmed (and the folder found writable): deletes the selected photos. */
    public static void deleteSelected(ImagesActivity activity) {
        // The same task as hiding, built with delete set to true.
        activity.new HideFilesTask(true).execute();
    }

    /**
     * Shows how many photos are selected; while selecting, the selection bar and the actions stand
     * in for the toolbar.
     */
    public static void refreshSelection(ImagesActivity activity) {
        // Only type 2 entries are counted, so a selected header never changes the number. Example:
        // three selected photos and a selected header show "3 selected".
        int count = 0;
        boolean selecting = false;
        activity.selectedPath = null;
        for (MediaItem item : imageList) {
            // Selection mode is on if any entry has selectionMode set, even when nothing is
            // selected.
            selecting |= item.selectionMode;
            if (item.selected && item.type == 2) {
                count++;
                if (activity.selectedPath == null) activity.selectedPath = new File(item.path).getParent();
            }
        }
        // True exactly when at least one photo is selected.
        activity.needsWriteAccess = activity.selectedPath != null;
        activity.summaryBar.summaryText.setText(count + " " + activity.getString(R.string.selected));
        if (selecting) {
            // Hands the toolbar switch to ImagesViewSwitchListener, passing the selection bar as
            // the clicked view.
            new ImagesViewSwitchListener(activity).onClick(activity.binding.secondaryView);
        } else {
            activity.binding.primaryView.setVisibility(View.VISIBLE);
            activity.binding.secondaryView.setVisibility(View.GONE);
        }
        // The action buttons are shown only while selecting.
        activity.binding.actionBar.setVisibility(selecting ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        applyWindowColors(getWindow(), this);
        // binding and summaryBar are deliberately the same instance.
        binding = summaryBar = new Binding(findViewById(R.id.root_layout));
        adapter = imagesAdapter = new ImageGridAdapter();
        adapter.context = this;
        // The adapter is given the static list itself, not a copy. Clearing it drops entries a
        // previous gallery left behind, since the static lists outlive the activity.
        adapter.items = imageList;
        imageList.clear();
        // The callbacks are static, so each new gallery replaces them and receives the taps from
        // then on.
        ImageGridAdapter.clickCallback = new ImageItemClickHandler(this, imageList);
        ImageGridAdapter.longClickCallback = new ImageItemLongClickHandler(this, imageList);
        GridLayoutManager grid = new GridLayoutManager(this, 4);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Four columns: photos (view type 2) take one cell, and any other row, such as a
                // header, spans the full width. Example: a header and 5 photos give a header row,
                // a row of 4 and a row of 1.
                return adapter.getItemViewType(position) == 2 ? 1 : 4;
            }
        });
        RecyclerView list = findViewById(R.id.listView);
        list.setLayoutManager(grid);
        list.setAdapter(adapter);

        findViewById(R.id.main_back).setOnClickListener(new ImagesBackClickListener(this));
        findViewById(R.id.iv_more).setOnClickListener(new ImagesHiddenFilesListener(this));
        findViewById(R.id.iv_select_mode).setOnClickListener(new ImagesEnableSelectionListener(this));
        binding.searchIcon.setOnClickListener(new ImagesSearchOpenListener(this));
        findViewById(R.id.iv_search_close).setOnClickListener(new ImagesSearchCloseListener(this));
        binding.searchInput.addTextChangedListener(new ImagesSearchWatcher(this));
        findViewById(R.id.selectedClose).setOnClickListener(new ImagesDisableSelectionListener(this));
        ((CompoundButton) findViewById(R.id.allSelect)).setOnCheckedChangeListener(new ImageCheckListener(this));
        findViewById(R.id.img_share).setOnClickListener(new ImagesShareListener(this));
        // false copies and true moves; both go through the same folder picker.
        findViewById(R.id.img_copy).setOnClickListener(v -> pickFolder(false));
        findViewById(R.id.img_cut).setOnClickListener(v -> pickFolder(true));
        findViewById(R.id.img_delete).setOnClickListener(new ImagesDeleteDialogListener(this));
        findViewById(R.id.img_more).setOnClickListener(new ImagesMenuClickListener(this));

        // reloadReceiver and its "loadlist" filter are handed to this call; onDestroy unregisters
        // the same receiver object, so the two must stay paired.
        androidx.work.impl.background.systemjob.d_2.j(this, reloadReceiver, new IntentFilter("loadlist"));
        if (FileOperations.getInstance().listener == null) {
            // No file list has read the hidden files yet.
            FileOperations.getInstance().setHiddenFiles(AppConfig.getInstance().database.getHiddenFiles());
        }
        // The first load runs on its own thread; the grid stays empty until MediaScanner posts its
        // result.
        new MediaScanThread(new ImageScanTask(this)).start();
    }

    /** The toolbar's hidden-files button: the screen of hidden files. */
    public void openHiddenFiles() {
        startActivity(new Intent(this, HideActivity.class));
    }

    /** Copy or move the selected photos into a folder the user picks. */
    private void pickFolder(final boolean move) {
        // The callback is assigned after show returns. This works because the picker looks its
        // listener up only when a button is pressed.
        FolderPickerDialog.show(this, getString(move ? R.string.move : R.string.copy)).callback = new FolderPickerDialog.PickerDialogCallback() {
            @Override
            public void onPathSelected(String path) {
                // The adapter is passed as the task's argument, so the task works on the selection
                // as it is when the folder is picked.
                new ImageCopyTask(path, ImagesActivity.this, move, ImagesActivity.this).execute(adapter);
            }
        };
    }

    /** Selects every photo (and starts selecting), or ends the selection. */
    public void setAllSelected(boolean selected) {
        // Headers are flagged as well; refreshSelection counts only photos anyway.
        for (MediaItem item : imageList) {
            item.selected = selected;
            item.selectionMode = selected;
        }
        adapter.notifyDataSetChanged();
        refreshSelection(this);
    }

    /** Shows these entries. */
    public void updateList(List<MediaItem> list) {
        // imageList and items receive the same entries but remain separate lists, and both are
        // refilled before the grid is told to redraw.
        imageList.clear();
        imageList.addAll(list);
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** Loads the photos again. */
    public void refresh() {
        // Every call starts a new thread.
        new RefreshThread(new ImageRefreshTask(this)).start();
    }

    /** Back from the viewer or the hidden files: what they deleted or unhid shows. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    @Override
    public void onBackPressed() {
        // While the selection bar is shown, Back ends the selection instead of leaving the screen.
        if (binding.secondaryView.getVisibility() == View.VISIBLE) {
            setAllSelected(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(reloadReceiver);
        super.onDestroy();
    }
}
