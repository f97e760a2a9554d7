/*
 * Reads each listed file's play length with MediaMetadataRetriever and writes it as "MM : SS" text
 * onto the FileEntry itself. The loop in run() handles every entry before anything is posted to
 * the UI thread, so the list is redrawn once, with all durations already set. The UI step then
 * passes a copy of fileItems to fileAdapter, sets the adapter on the recycler view, and closes
 * progressDialog half a second later. All state lives in the fragment (fileItems, fileAdapter,
 * binding, progressDialog), and this runnable reaches it only through the stored reference.
 */
package com.tool.file.filemanager.fragments;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;

import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fills in `duration` for every entry in fileItems on the calling thread, then refreshes the list
 * and closes the progress dialog on the UI thread. Each file opens its own MediaMetadataRetriever.
 */
public final class MediaDurationUpdater implements Runnable {
    /**
     * The fragment whose list is filled in; every field this runnable touches is read through this
     * reference.
     */
    public final FileListFragment fragment;

    public MediaDurationUpdater(FileListFragment fileListFragment) {
        this.fragment = fileListFragment;
    }

    @Override
    public final void run() {
        // 此循环是：获取视频的时长
        for (int i = 0; i < new ArrayList(this.fragment.fileItems).size(); i++) {
            // Both the loop bound and this lookup come from a new copy of fileItems made on each
            // pass, so the list is read at its size at that moment.
            FileEntry fileEntry = (FileEntry) new ArrayList(this.fragment.fileItems).get(i);
            // A new retriever is made for each file, and the finally block releases it on every
            // path, including when setDataSource throws.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.fragment.v(), Uri.fromFile(fileEntry.getBaseFile().getFile()));
                // The value read here is treated as milliseconds below. Files with no such value
                // are skipped and keep their old duration.
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    // A value that is not a number throws NumberFormatException here, and the
                    // catch below turns it into a printed trace.
                    long millis = Long.parseLong(duration);
                    // Minutes are not wrapped at an hour. For example, 125000 ms gives "02 : 05"
                    // and 3725000 ms gives "62 : 05".
                    String format = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                    // The duration is written onto the entry object itself.
                    fileEntry.duration = format;
                    List arrayList = new ArrayList(this.fragment.fileItems);
                    arrayList.set(i, fileEntry);
                }
            } catch (Exception e) {
                // Unreadable files only print a trace, so one bad file does not stop the remaining
                // entries.
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // When m() returns null, the list is not refreshed and the progress dialog stays open.
        if (this.fragment.m() != null) {
            // Views and the adapter must be touched on the UI thread, so this step is posted there
            // instead of running in the loop's thread.
            this.fragment.m().runOnUiThread(new Runnable() {

                @Override
                public final void run() {
                    // A copy of fileItems is handed to the adapter rather than the list itself.
                    MediaDurationUpdater.this.fragment.fileAdapter.updateItems(MediaDurationUpdater.this.fragment.binding.recyclerView, new ArrayList(MediaDurationUpdater.this.fragment.fileItems));
                    MediaDurationUpdater.this.fragment.binding.recyclerView.setAdapter(MediaDurationUpdater.this.fragment.fileAdapter);
                    // The dialog closes 500 ms after the adapter is set.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public final void run() {
                            // The Handler was created inside the UI-thread runnable, so it uses
                            // that thread's looper, and the dismiss runs on the UI thread too.
                            MediaDurationUpdater.this.fragment.progressDialog.dismiss();
                        }
                    }, 500);
                }
            });
        }
    }
}
