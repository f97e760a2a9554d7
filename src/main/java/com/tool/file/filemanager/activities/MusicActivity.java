/*
 * Lists audio files loaded through the content resolver and lets the user search, select, copy,
 * move, delete, compress, hide or share them. For each list the activity receives, it builds a new
 * MusicAdapter whose audioItems is the very list kept in audioFiles, while allItems is a copy used
 * as the search source. Selection lives in each AudioItem's selected flag, and
 * updateSelectionState, updateSelectionUi and clearSelection keep the select-all box, the count
 * and the action bar in step with it. Long work shares the one progressDialog, which is shown by
 * the two AsyncTasks here and by the copy and move flows and closed when they finish.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.d_2;
import androidx.appcompat.widget.v0;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.KeyboardUtils;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.MediaViewModel;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.MediaAdapterItems;
import com.tool.file.filemanager.adapters.MusicAdapter;
import com.tool.file.filemanager.adapters.data.AudioItem;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.databinding.ActivityMusicBinding;
import com.tool.file.filemanager.filesystem.FileSystem;
import com.tool.file.filemanager.filesystem.FileTarget;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileDeleter;
import com.tool.file.filemanager.utils.FileOpCallback;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileActions;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own adapter click and long-click listener and as the StorageListener of the
 * FileOperations instance.
 */
public class MusicActivity extends BaseScreenActivity implements MusicAdapter.MusicClickListener, MusicAdapter.MusicLongClickListener, FileOperations.StorageListener {

    // View binding object for the activity layout
    public ActivityMusicBinding binding;

    // ViewModel for handling audio file data
    public MediaViewModel viewModel;

    // Adapter for displaying the list of audio files
    public MusicAdapter adapter;

    // ProgressDialog shown during long-running tasks
    public ProgressDialog progressDialog;

    public static final int EMPTY_CODE = 0;

    // Helper for hiding files and reporting hidden file changes
    public FileOperations storageHelper;

    // Database for hidden file entries
    public UtilitiesDatabase database;

    // List to hold audio files from the database
    public List<AudioItem> audioFiles;

    // Utility for handling file operations
    public FileActions fileOperations;

    // Looks up a view of the layout and fails when it is missing
    private static View findRequiredView(View root, int id) {
        View found = androidx.appcompat.widget.m.e(root, id);
        // A null lookup fails at once with the resource name, such as "Missing required view with
        // ID: …:id/listView", instead of failing later on first use.
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Apply window settings
        this.applyWindowColors(this.getWindow(), this);

        // Apply the user’s preferred locale
        LocaleHelper.applyLanguage(this);

        // Inflate the layout and bind its views
        View view = this.getLayoutInflater().inflate(R.layout.activity_music, null, false);
        AppCompatCheckBox allSelect = (AppCompatCheckBox) findRequiredView(view, R.id.allSelect);
        EditText etSearch = (EditText) findRequiredView(view, R.id.et_search);
        LinearLayout hiddenCompress = (LinearLayout) findRequiredView(view, R.id.hidden_compress);
        LinearLayout hiddenCopy = (LinearLayout) findRequiredView(view, R.id.hidden_copy);
        LinearLayout hiddenDelete = (LinearLayout) findRequiredView(view, R.id.hidden_delete);
        LinearLayout hiddenLayout = (LinearLayout) findRequiredView(view, R.id.hidden_layout);
        LinearLayout hiddenMore = (LinearLayout) findRequiredView(view, R.id.hidden_more);
        LinearLayout hiddenMove = (LinearLayout) findRequiredView(view, R.id.hidden_move);
        // These views are looked up only so that a layout without them fails here; the binding
        // does not keep them.
        findRequiredView(view, R.id.img_copy);
        findRequiredView(view, R.id.img_cut);
        findRequiredView(view, R.id.img_delete);
        findRequiredView(view, R.id.img_more);
        findRequiredView(view, R.id.img_share);
        AppCompatImageView ivMore = (AppCompatImageView) findRequiredView(view, R.id.iv_more);
        ImageView ivSearch = (ImageView) findRequiredView(view, R.id.iv_search);
        ImageView ivSearchBack = (ImageView) findRequiredView(view, R.id.iv_search_back);
        AppCompatImageView ivSearchClose = (AppCompatImageView) findRequiredView(view, R.id.iv_search_close);
        RecyclerView listView = (RecyclerView) findRequiredView(view, R.id.listView);
        RelativeLayout root = (RelativeLayout) view;
        ImageView mainBack = (ImageView) findRequiredView(view, R.id.main_back);
        RelativeLayout rlSearchBar = (RelativeLayout) findRequiredView(view, R.id.rl_search_bar);
        RelativeLayout rlSelected = (RelativeLayout) findRequiredView(view, R.id.rlSelected);
        ImageView selectedClose = (ImageView) findRequiredView(view, R.id.selectedClose);
        TextView textCount = (TextView) findRequiredView(view, R.id.text_count);
        findRequiredView(view, R.id.text_count2);
        RelativeLayout toolRlMain = (RelativeLayout) findRequiredView(view, R.id.tool_rl_main);
        findRequiredView(view, R.id.toolbar);
        findRequiredView(view, R.id.tvTitle);
        View viewLine = findRequiredView(view, R.id.view_line);
        binding = new ActivityMusicBinding(root, allSelect, etSearch, hiddenCompress, hiddenCopy, hiddenDelete,
                hiddenLayout, hiddenMore, hiddenMove, ivMore, ivSearch, ivSearchBack, ivSearchClose, listView,
                mainBack, rlSearchBar, rlSelected, selectedClose, textCount, toolRlMain, viewLine);
        setContentView(root);

        // Initialize helper objects
        storageHelper = FileOperations.getInstance();
        // Registers this activity for the hidden-file callbacks implemented at the end of this
        // class.
        storageHelper.setListener(this);
        // The database is the app-wide instance from AppConfig, and the hidden-file callbacks
        // below write to it.
        database = AppConfig.getInstance().database;

        // Configure the ProgressDialog for long-running tasks
        progressDialog = new ProgressDialog(MusicActivity.this);
        // The title feature must be requested before the dialog is first shown, and with the two
        // cancel settings below only code can close this dialog, through dismiss() in the tasks
        // and work observers.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCanceledOnTouchOutside(false);

        // Set up the RecyclerView with a linear layout
        binding.listView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Initialize file operations utility
        fileOperations = new FileActions();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileDeleter.init(this);
        }

        // Set up ViewModel and observe LiveData for audio list
        viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        viewModel.audio.e(new Observer<List<AudioItem>>() {
            @Override
            public void onChanged(List<AudioItem> audioItems) {
                // audioFiles and the adapter's audioItems are the same list object, so the search
                // filter below shrinks audioFiles too. Selection counts, deletion and playAudio
                // then see only the filtered items.
                audioFiles = audioItems;
                MusicAdapter musicAdapter = new MusicAdapter();
                musicAdapter.allItems = new ArrayList<>();
                musicAdapter.context = MusicActivity.this;
                musicAdapter.audioItems = audioItems;
                // allItems is a separate copy holding the same AudioItem objects, so it keeps the
                // full list for searching while the selected flags stay shared.
                musicAdapter.allItems = new ArrayList<>(audioItems);
                musicAdapter.clickListener = MusicActivity.this;
                musicAdapter.longClickListener = MusicActivity.this;
                // Search text already in etSearch is not reapplied to the new list until it
                // changes again.
                adapter = musicAdapter;
                binding.listView.setAdapter(musicAdapter);
                adapter.notifyDataSetChanged();
            }
        });

        // Load hidden paths and audio files
        viewModel.loadHiddenPaths();
        viewModel.loadAudio(getContentResolver());

        // Handle "Select All" checkbox changes
        binding.allSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // isPressed() limits this to user taps. setChecked calls from updateSelectionState
            // also fire this listener, and without the check a programmatic uncheck would clear
            // every selection.
            if (buttonView.isPressed()) {
                if (isChecked) {
                    // Only the items currently shown get selected, so with a filter leaving 12 of
                    // 40 songs the count reads "12 selected".
                    int count = 0;
                    for (int i = 0; i < adapter.audioItems.size(); i++) {
                        adapter.audioItems.get(i).selected = true;
                        count++;
                    }
                    adapter.notifyDataSetChanged();
                    binding.textCount.setText(count + " " + getResources().getString(R.string.selected));
                } else {
                    for (int i = 0; i < adapter.audioItems.size(); i++) {
                        adapter.audioItems.get(i).selected = false;
                    }
                    adapter.notifyDataSetChanged();
                    binding.textCount.setText(0 + " " + getResources().getString(R.string.selected));
                }
            }
        });

        // Show search bar when search icon is clicked
        binding.ivSearch.setOnClickListener(v -> {
            KeyboardUtils.showKeyboard(MusicActivity.this, binding.etSearch);
            binding.toolRlMain.setVisibility(View.GONE);
            binding.rlSearchBar.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.GONE);
        });

        // Hide search bar and show other options
        binding.ivSearchClose.setOnClickListener(v -> {
            // Closing hides the keyboard, but the back arrow below does not, and neither clears
            // etSearch, so a filtered list stays filtered.
            KeyboardUtils.hideKeyboard(MusicActivity.this);
            binding.rlSearchBar.setVisibility(View.GONE);
            binding.toolRlMain.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);
        });

        // Hide search bar and show other options
        binding.ivSearchBack.setOnClickListener(v -> {
            binding.rlSearchBar.setVisibility(View.GONE);
            binding.toolRlMain.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);
        });

        // Handle text changes in the search bar
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MusicAdapter musicAdapter = adapter;
                String query = s.toString();
                List<AudioItem> items = musicAdapter.audioItems;
                // The shown list is rebuilt from allItems on every keystroke, and an empty query
                // restores every item.
                items.clear();
                if (query.isEmpty()) {
                    items.addAll(musicAdapter.allItems);
                } else {
                    for (AudioItem item : musicAdapter.allItems) {
                        // Matching is a case-insensitive substring test on the name, so "rock"
                        // finds "Classic Rock.mp3".
                        if (item.name.toLowerCase().contains(query.toLowerCase())) {
                            items.add(item);
                        }
                    }
                }
                musicAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Clear selection when selection cancel icon is clicked
        binding.selectedClose.setOnClickListener(v -> clearSelection());

        // Finish activity when back icon is clicked
        binding.mainBack.setOnClickListener(v -> finish());

        // Open a compression dialog for selected files
        binding.hiddenCompress.setOnClickListener(v -> {
            Dialog dia;
            dia = new Dialog(this, R.style.WideDialog80);
            WindowManager.LayoutParams params = v0.c(0, dia.getWindow(), dia);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            params.dimAmount = 0.0f;
            TextView tv_extaion = (TextView) d_2.i(dia, params, R.drawable.bg_dialog, R.layout.zip_create_dialog, R.id.tv_extaion);
            EditText et_pname = dia.findViewById(R.id.et_pname);
            TextView tv_cancel = dia.findViewById(R.id.tv_cancel);
            TextView tv_save = dia.findViewById(R.id.tv_save);
            // Saving is handled by CompressListener, which receives the name field, the extension
            // view and the dialog.
            tv_save.setOnClickListener(new CompressListener(this, et_pname, tv_extaion, dia));
            tv_cancel.setOnClickListener(new CancelListener(dia));
        });

        // Open a popup menu for selected files
        binding.hiddenMore.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_layout, null);
            ArrayList<FileEntry> entries = adapter.collectSelectedFiles();
            PopupWindow popupWindow = new PopupWindow(
                    popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            );
            TextView hide = popupView.findViewById(R.id.menu_hide);
            TextView properties = popupView.findViewById(R.id.menu_properties);
            TextView rename = popupView.findViewById(R.id.menu_rename);
            TextView share = popupView.findViewById(R.id.menu_share);
            TextView open_with = popupView.findViewById(R.id.menu_open_with);
            TextView shortcut = popupView.findViewById(R.id.menu_add_shortcut);

            // These four items are hidden whatever the selection size, so of the menu items looked
            // up here only hide and share stay visible.
            properties.setVisibility(View.GONE);
            rename.setVisibility(View.GONE);
            open_with.setVisibility(View.GONE);
            shortcut.setVisibility(View.GONE);

            if (entries.size() > 1) {
                properties.setVisibility(View.GONE);
                rename.setVisibility(View.GONE);
            }
            hide.setOnClickListener(new ExecuteSelectedListener(this));
            share.setOnClickListener(new ShareListener(this));
            shortcut.setOnClickListener(new ShortcutListener(this));

            // The popup is placed at the bottom-end of the window, offset 30 px in x and 350 px in
            // y.
            popupWindow.showAtLocation(binding.hiddenMore, Gravity.END | Gravity.BOTTOM, 30, 350);
        });

        // Open the hidden files activity
        binding.ivMore.setOnClickListener(v -> {
            startActivity(new Intent(MusicActivity.this, HideActivity.class));
        });

        // Move selected files to a new location
        binding.hiddenMove.setOnClickListener(new MoveClickListener(this));

        // Copy selected files to a new location
        binding.hiddenCopy.setOnClickListener(new CopyClickListener(this));

        // Open a delete dialog for selected files
        binding.hiddenDelete.setOnClickListener(v -> {
            Dialog dia;
            dia = new Dialog(this, R.style.Dummy_WideDialog80);
            WindowManager.LayoutParams params = v0.c(0, dia.getWindow(), dia);
            params.dimAmount = 0.0f;
            TextView tv_cancel = (TextView) d_2.i(dia, params, R.drawable.bg_dialog, R.layout.delete_dialog, R.id.tv_cancel);
            TextView tv_delete = dia.findViewById(R.id.tv_delete);
            tv_cancel.setOnClickListener(new CloseDialogListener(dia));
            // The actual deletion is left to DeleteConfirmListener, which gets this activity and
            // the dialog.
            tv_delete.setOnClickListener(new DeleteConfirmListener(this, dia));
        });
    }

    /**
     * Hides one path in the background. params[0] goes to storageHelper.hidePath, and when it is a
     * directory without a .nomedia file, one is created there as a FileTarget. Afterwards hidden
     * paths and audio are reloaded and the progress dialog is dismissed.
     */
    public final class CreateNoMediaTask extends AsyncTask<String, Void, Void> {
        /** Made where the task is made, on the main thread: a toast needs a Looper. */
        public final Toast toast = Toast.makeText(MusicActivity.this, R.string.creatingfile, Toast.LENGTH_SHORT);

        @Override
        public final Void doInBackground(String... params) {
            // Only params[0] is read, so the task must be run with at least one path.
            Log.e("ImagesActivity", "doInBackground: " + params[0]);
            storageHelper.hidePath(params[0]);
            File nomedia = null;
            if (new File(params[0]).isDirectory()) {
                // The .nomedia file goes inside the directory itself, so "/sdcard/Music/Mix" gets
                // "/sdcard/Music/Mix/.nomedia"; an existing one is left alone and plain files get
                // none.
                nomedia = new File(params[0] + "/.nomedia");
                if (!nomedia.exists()) {
                    try {
                        FileActions operations = fileOperations;
                        FileTarget target = new FileTarget(FileType.FILE, nomedia.getPath());
                        toast.show();
                        // The rootmode flag is read from the FileActions preferences and passed
                        // through to FileSystem.createFile.
                        boolean rootMode = operations.preferences.getBoolean("rootmode");
                        FileSystem.createFile(MusicActivity.this, target,
                                new FileOpCallback(operations, MusicActivity.this, toast, target), rootMode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {

            viewModel.loadHiddenPaths();
            viewModel.loadAudio(getContentResolver());
            progressDialog.dismiss();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog shows before doInBackground starts and stays up until onPostExecute
            // dismisses it.
            progressDialog.show();
        }
    }

    /**
     * Deletes every selected item of audioFiles through FileDeleter while the progress dialog
     * reports how far the loop has got. Afterwards the selection bars are reset, audio is reloaded
     * and a success toast is shown.
     */
    public final class DeleteFilesTask extends AsyncTask<List<AudioItem>, Integer, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Progress is reset first because the same dialog is reused by every long task.
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(List<AudioItem>... lists) {

            for (int i = 0; i < audioFiles.size(); i++) {

                if (audioFiles.get(i) != null) {
                    if (audioFiles.get(i).path != null) {
                        if (audioFiles.get(i).selected) {
                            // The result is only logged, so a failed delete does not stop the loop
                            // or change the final toast.
                            boolean isdel = FileDeleter.delete(MusicActivity.this, new File(audioFiles.get(i).path));
                            Log.e("MusicActivity", "doInBackground isDelete: " + isdel);
                        } else {
                            // Unselected items are marked unselectable, the same state
                            // clearSelection leaves every item in.
                            audioFiles.get(i).selectable = false;
                        }
                    }
                }
                // Float division keeps each step from rounding to 0: with 4 items this publishes
                // 25, 50, 75 and 100, and an empty list publishes nothing.
                int progress = (int) (((float) (i + 1) / audioFiles.size()) * 100);
                publishProgress(progress);
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            progressDialog.setProgress(progress[0]);
            // The message replaces "please wait" on the shared dialog and stays on it for later
            // shows, since nothing here sets it back.
            progressDialog.setMessage(("Progress: " + progress[0] + "%"));
        }

        @Override
        public final void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
            // Dismiss the dialog if it is showing
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Switches the bars back to normal mode with a count of 0.
            updateSelectionUi(0, false);

            // Reloading lets the deleted files drop out of the list.
            viewModel.loadAudio(getContentResolver());
            adapter.notifyDataSetChanged();
            Toast.makeText(MusicActivity.this, getString(R.string.delete_sccussfully), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Recounts the selected items in audioFiles and checks select-all only when every one is
     * selected. It then switches the bars to selection mode, or clears the selection when none is
     * left. With 5 items and 3 selected, the box is unchecked and the bar reads "3 selected".
     */
    public final void updateSelectionState() {
        int selectedCount = 0;
        for (int i = 0; i < audioFiles.size(); i++) {
            if (audioFiles.get(i) != null) {
                if (audioFiles.get(i).selected) {
                    selectedCount++;
                }
            }
        }

        // Check if all items are selected
        if (selectedCount == audioFiles.size()) {
            binding.allSelect.setChecked(true);
        } else {
            binding.allSelect.setChecked(false);
        }

        // Update the selected count UI or handle empty selection
        if (selectedCount == 0) {
            updateSelectionUi(selectedCount, false);
            clearSelection();
        } else {
            updateSelectionUi(selectedCount, true);
        }
    }

    /**
     * With true, the action bar, the selection header and select-all replace the main toolbar, and
     * false does the reverse; the count text is set either way.
     */
    public final void updateSelectionUi(int count, boolean isSelected) {
        if (isSelected) {
            binding.hiddenLayout.setVisibility(View.VISIBLE);
            binding.rlSelected.setVisibility(View.VISIBLE);
            binding.toolRlMain.setVisibility(View.GONE);
            binding.allSelect.setVisibility(View.VISIBLE);
        } else {
            binding.hiddenLayout.setVisibility(View.GONE);
            binding.rlSelected.setVisibility(View.GONE);
            binding.toolRlMain.setVisibility(View.VISIBLE);
            binding.allSelect.setVisibility(View.GONE);
        }
        binding.textCount.setText(count + " " + getResources().getString(R.string.selected));
    }

    /**
     * Clears selected and selectable on every item, then posts the adapter refresh and the bar
     * reset through runOnUiThread, which runs them at once on the main thread and queues them
     * otherwise. The copy and move observers call this when their work finishes.
     */
    public final void clearSelection() {
        for (int i = 0; i < audioFiles.size(); i++) {
            if (audioFiles.get(i) != null) {
                audioFiles.get(i).selectable = false;
            }
            audioFiles.get(i).selected = false;
        }
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });

        runOnUiThread(() -> {
            updateSelectionUi(0, false);

        });
    }

    /** Plays the song at position in the in-app player, which pages through the songs shown. */
    public final void playAudio(int position) {
        // openImageList is rebuilt from audioFiles in order, so position indexes the same rows the
        // adapter shows and must be below audioFiles.size().
        FileListFragment.openImageList.clear();
        for (AudioItem item : audioFiles) {
            // Each song is wrapped as a plain file entry with its title, path and size, and the
            // other fields are left empty or false.
            FileListFragment.openImageList.add(new MediaAdapterItems.ImageItem(new FileEntry(item.title, item.path, "",
                    "", item.size, false, "", false, false, FileType.FILE)));
        }
        // The static openedImageItem marks where playback starts within openImageList.
        FileListFragment.openedImageItem = FileListFragment.openImageList.get(position);
        startActivity(new Intent(this, MediaPlayerview.class));
    }

    @Override
    public final void onPathChanged(String newPath) {

    }

    /**
     * Records a newly hidden path as a HIDDEN entry in the utilities database.
     */
    @Override
    public final void onHiddenFileAdded(String newPath) {
        Log.e("MusicActivity", "onHiddenFileAdded path: " + newPath);
        UtilitiesEntry hiddenFileEntry = new UtilitiesEntry(UtilitiesDatabase.EntryType.HIDDEN, newPath);
        database.addEntry(hiddenFileEntry);
    }

    /**
     * Drops the HIDDEN entry and the in-memory path at once, then reloads hidden paths and audio
     * 2000 ms later.
     */
    @Override
    public final void onHiddenFileRemoved(String newPath) {
        UtilitiesEntry hiddenFileEntry = new UtilitiesEntry(UtilitiesDatabase.EntryType.HIDDEN, newPath);
        database.removeEntry(hiddenFileEntry);
        viewModel.hiddenPaths.remove(newPath);
        // new Handler() binds to the calling thread's Looper, so this callback has to arrive on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.loadHiddenPaths();
                viewModel.reloadAudio(getContentResolver());
            }
        }, 2000);

    }

}
