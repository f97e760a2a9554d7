/*
 * Adapts one held object to several callback interfaces, so a single small class can serve as an
 * extract-progress listener, a dialog callback, an OkHttp event-listener factory and a handler
 * that receives (type, rows) pairs. The constructor fixes taskKind and object. Each callback casts
 * object to the type it needs: ExtractService, AppsFragment or ErrorNotifier, EventListener, or
 * StorageActivity. An instance therefore works only with the callback its object was built for.
 * The pair handler either fills the storage list with a fresh adapter and thumbnail loader or asks
 * the activity to reload its current path.
 */
package com.tool.file.filemanager.activities;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.u;

import com.afollestad.materialdialogs.g;
import com.tool.file.filemanager.GlideRequestBuilder;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.FileAdapter;
import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.adapters.data.ThumbnailSource;
import com.tool.file.filemanager.adapters.glide.ThumbnailHelper;
import com.tool.file.filemanager.adapters.glide.ThumbnailLoader;
import com.tool.file.filemanager.asynchronous.services.ExtractService;
import com.tool.file.filemanager.fragments.AppsFragment;
import com.tool.file.filemanager.utils.ErrorNotifier;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.ProgressNotifier;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class ActivityCallback implements u, ProgressNotifier.ProgressListener, g.h, EventListener.Factory {

    /**
     * Read only by c: the value 2 selects the apps-sort path, and any other value shows the error
     * toast.
     */
    public final int taskKind;
    /**
     * Its runtime type depends on which callback uses the instance; a wrong type throws
     * ClassCastException at the cast.
     */
    public final Object object;

    public ActivityCallback(int taskKind, Object object) {
        this.taskKind = taskKind;
        this.object = object;
    }

    @Override
    public void onExtractProgress(String fileName, int index, int count, long done, long size, long time) {
        ((ExtractService) this.object).publishProgress(fileName, index, count, done, size, time, false);
    }

    @Override
    public void c(g dialog) {
        if (taskKind == 2) {
            applyAppsSort((AppsFragment) object, dialog);
        } else {
            Toast.makeText(((ErrorNotifier) object).context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public EventListener create(Call call) {
        // Returns the same held listener for every call, so all calls share one listener instance.
        return (EventListener) this.object;
    }

    @Override
    public void d(Object obj) {
        Pair pair = (Pair) obj;
        StorageActivity activity = (StorageActivity) this.object;
        // A null pair is ignored, and nothing is shown or reloaded.
        if (pair != null) {
            ArrayList rows = (ArrayList) pair.second;
            String currentPath = activity.currentPath;
            FileType first = (FileType) pair.first;
            // When the pair has no rows, control falls through to the reload below; only non-null
            // rows build a new adapter.
            if (rows != null) {
                activity.currentPath = currentPath;
                GlideRequestBuilder<Drawable> glideRequest = activity.glideRequest;
                FileAdapter adapter = new FileAdapter();
                ArrayList<FileAdapter.ListItem> items = new ArrayList<>();
                adapter.items = items;
                adapter.activity = activity;
                adapter.settings = activity;
                adapter.minRowHeight = activity.getResources().getDimension(R.dimen.minimal_row_height);
                // FileAdapter keeps no request of this type; the thumbnail loader below takes it.
                // sources stays index-aligned with items: one entry per row, null when a row has
                // no thumbnail.
                items.clear();
                // items was just cleared, so size is 0 and sources starts with no preset capacity,
                // growing as rows are added.
                int size = items.size();
                ArrayList<ThumbnailSource> sources = new ArrayList<>(size);
                Iterator iterator = rows.iterator();
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    ThumbnailSource source = null;
                    if (!hasNext) {
                        break;
                    }
                    FileEntry entry = (FileEntry) iterator.next();
                    FileAdapter.ListItem item = new FileAdapter.ListItem();
                    item.entry = entry;
                    item.section = 0;
                    items.add(item);
                    if (entry != null) {
                        source = entry.thumbnailSource;
                    }
                    sources.add(source);
                }
                // Trailing item of type 3 without a file
                if (items.size() > 0) {
                    // With 3 files, items holds 3 rows of section 0 plus this one, 4 in all, and
                    // sources has 4 entries with the last null; an empty row list gets no trailing
                    // item.
                    FileAdapter.ListItem item = new FileAdapter.ListItem();
                    item.section = 3;
                    items.add(item);
                    sources.add(null);
                }
                adapter.thumbnails = new ThumbnailHelper(adapter);
                ThumbnailLoader loader = new ThumbnailLoader();
                loader.sources = sources;
                // settings was set to the activity above, so the loader receives the activity's
                // request here.
                if (adapter.settings != null) {
                    loader.request = glideRequest;
                }
                adapter.imageLoader = loader;
                // Setting the adapter replaces whatever list the recycler view was showing.
                activity.binding.recyclerView.setAdapter(adapter);
                return;
            }
            // Reloads the activity's current path as files; reached only when the pair carries no
            // rows.
            activity.loadFiles(currentPath, true, FileType.FILE);
        }
    }

    private void applyAppsSort(AppsFragment appsFragment, g dialog) {
        SharedPreferences.Editor edit = appsFragment.prefs.edit();
        StringBuilder sb = new StringBuilder("");
        g.a_2 builder = dialog.c;
        // Stores builder.D as text when builder.A is non-null, for example 2 becomes "2", and
        // stores "-1" otherwise; commit writes synchronously, so loadSortPreference on the next
        // line reads the new value.
        edit.putString("sortbyApps", sb.append(builder.A != null ? builder.D : -1).toString()).commit();
        appsFragment.loadSortPreference();
        androidx.loader.app.a_2.b(appsFragment).f(appsFragment);
        // The dialog closes only after the preference is saved and the reload has been requested.
        dialog.dismiss();
    }
}
