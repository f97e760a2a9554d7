package com.tool.file.filemanager.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.GlideRequestManager;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.asynchronous.asynctasks.FilesListViewModel;
import com.tool.file.filemanager.databinding.FragmentMainBinding;
import com.tool.file.filemanager.filesystem.FileFactory;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.util.ArrayList;

/**
 * A plain listing of one storage folder (extra "path"). The folder is read off the UI thread; the
 * (mode, rows) result reaches ActivityCallback kind 0, which shows the rows with FileAdapter.
 */
public class StorageActivity extends BaseScreenActivity {
    public String currentPath;
    public GlideRequestBuilder<Drawable> glideRequest;
    public FragmentMainBinding binding;
    public final FilesListViewModel.ListData listData = new FilesListViewModel.ListData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentMainBinding.inflate(getLayoutInflater(), null);
        setContentView(binding.rootView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        glideRequest = (GlideRequestBuilder<Drawable>) ((GlideRequestManager) com.bumptech.glide.c_2.f(this)).m();
        listData.d(this, new ActivityCallback(0, this));
        currentPath = getIntent().getStringExtra("path");
        loadFiles(currentPath, false, FileType.FILE);
    }

    /** Lists the folder in the background and posts (mode, rows) to the list observer. */
    public void loadFiles(final String path, boolean back, FileType mode) {
        if (path == null) {
            return;
        }
        currentPath = path;
        final boolean showHidden = getBoolean("showHidden");
        final boolean showThumbs = getBoolean("showThumbs");
        AppConfig.postToBackground(() -> {
            final ArrayList<FileEntry> rows = new ArrayList<>();
            final FileType[] resolved = {mode};
            FileFactory.listDirectory(path, false, showHidden, found -> resolved[0] = found, file -> {
                String size = file.isDirectory ? "" : Formatter.formatFileSize(this, file.size);
                rows.add(new FileEntry(file.getName(), file.path, file.permission, file.link, size, file.size,
                        false, String.valueOf(file.date), file.isDirectory, showThumbs,
                        file.mode != null ? file.mode : FileType.FILE));
            });
            listData.j(new Pair<>(resolved[0], rows));
        });
    }
}
