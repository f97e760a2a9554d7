/*
 * Reads each file's duration with MediaMetadataRetriever and stores it as text on the fragment's
 * FileEntry items. When the loop ends, and only if m() is non-null, it posts a Runnable through
 * that object's runOnUiThread, which installs a new MediaAdapterItems on the recycler view.
 */
package com.tool.file.filemanager.fragments;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.tool.file.filemanager.adapters.MediaAdapterItems;
import com.tool.file.filemanager.adapters.data.FileEntry;

import java.util.concurrent.TimeUnit;

/**
 * Loads the media durations of the fragment's entries in the background and then
 * sets a new adapter on the list from the UI thread.
 */
public final class MediaDurationLoader implements Runnable {
    public final FileListFragment fragment;

    public MediaDurationLoader(FileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        for (int i = 0; i < fragment.fileItems.size(); ++i) {
            FileEntry file = fragment.fileItems.get(i);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // Any failure here, such as an unreadable file, is printed, and the loop moves on
                // with that entry's duration unchanged.
                retriever.setDataSource(fragment.v(), Uri.fromFile(file.getBaseFile().getFile()));
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null) {
                    long timeInMilli = Long.parseLong(duration);
                    // Minutes are total minutes and seconds are the remainder. For example, 125000
                    // ms gives 2 and 125-120=5, so "02 : 05". Hours are not split out, so 3725000
                    // ms gives "62 : 05".
                    String durationStr = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(timeInMilli),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMilli) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMilli)));
                    file.duration = durationStr;
                    // Writes the same object back at index i.
                    fragment.fileItems.set(i, file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Because this sits in finally, every retriever is released even when reading
                    // fails.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (fragment.m() != null) {
            fragment.m().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // The adapter is built after the loop, so it is created with the durations
                    // already set.
                    fragment.fileAdapter = new MediaAdapterItems(fragment.getMainActivity(), fragment.self, fragment.configHolder,
                            fragment.d0(), fragment.thumbRequest);
                    fragment.binding.recyclerView.setAdapter(fragment.fileAdapter);
                }
            });
        }
    }
}
