/*
 * Handles a tap on an archive listing row. The go-back row moves the fragment to the parent of its
 * current path; in selection mode the tap toggles this position; a folder entry is opened as a
 * path. A file entry is recorded in fragment.files at the location it is expected to have inside
 * the external cache, pendingOpen is set, and ExtractService is started for that single entry.
 */
package com.tool.file.filemanager.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.data.NavEntry;
import com.tool.file.filemanager.adapters.holders.ItemViewHolder;
import com.tool.file.filemanager.asynchronous.services.ExtractService;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.compressed.CompressedHelper;
import com.tool.file.filemanager.fragments.AnimatedListFragment;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.ServiceStarter;

import java.io.File;

public final class ZipEntryClickListener implements View.OnClickListener {
    public final FileBrowserAdapter adapter;
    public final NavEntry entry;
    public final int position;
    public final ItemViewHolder holder;

    public ZipEntryClickListener(FileBrowserAdapter adapter, NavEntry entry, int position,
                                 ItemViewHolder holder) {
        this.adapter = adapter;
        this.entry = entry;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final com.github.mikephil.charting.highlight.e extractor = adapter.extractor;
        AnimatedListFragment fragment = adapter.fragment;
        if (entry.type == -1) {
            fragment.changePath(new File(fragment.currentPath).getParent());
            return;
        }
        if (fragment.selection)
            adapter.toggleSelection(position, holder.checkImageView);
        else {
            String path = entry.path;
            StringBuilder folder = new StringBuilder(path);
            boolean isDirectory = entry.isDirectory;
            // Folder entries end with a separator, removed before navigating: "docs/img/" becomes
            // "docs/img".
            if (isDirectory)
                folder.deleteCharAt(path.length() - 1);
            if (isDirectory) {
                fragment.changePath(folder.toString());
                return;
            }

            // The archive name without its last extension: "photos.zip" gives "photos", and
            // "backup.tar.gz" gives "backup.tar".
            final String archiveName = fragment.compressedFile.getName().substring(0, fragment.compressedFile.getName().lastIndexOf("."));
            String sep = CompressedHelper.SEPARATOR;
            // The expected file path is external cache + SEPARATOR + archive name + SEPARATOR +
            // entry path, with each backslash in the entry path turned into SEPARATOR.
            final String outputPath = fragment.m().getExternalCacheDir().getPath() + sep + archiveName + sep;
            FileEntry file = new FileInfo(outputPath + path.replaceAll("\\\\", sep));
            file.type = FileType.FILE;
            fragment.files.add(file);
            fragment.pendingOpen = true;
            Toast.makeText(fragment.v(), fragment.v().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            String extractPath = fragment.m().getExternalCacheDir().getPath();
            String[] entries = {path};
            entries[0] = extractor.h(entries[0]);
            Context context;
            // The service gets the extractor's zip value, the one-entry array and the cache root
            // as extract path; the context it is started with also comes from the extractor.
            Intent intent = new Intent(context = (Context) extractor.a, ExtractService.class);
            intent.putExtra("zip", (String) extractor.b);
            intent.putExtra("entries", entries);
            intent.putExtra("extractpath", extractPath);
            ServiceStarter.start(context, intent);
        }
    }
}
