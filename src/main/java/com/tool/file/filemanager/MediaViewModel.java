/*
 * Holds the media screens' song list as LiveData. loadHiddenPaths copies the hidden-files table
 * into hiddenPaths. loadAudio then queries the media store newest first, drops songs that are
 * missing on disk or hidden, and posts the rest to audio. loadHiddenPaths must run first: before
 * that, hiddenPaths is empty and nothing is filtered out.
 */
package com.tool.file.filemanager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.tool.file.filemanager.adapters.data.AudioItem;
import com.tool.file.filemanager.utils.application.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View model of the media screens (HideActivity, MusicActivity), kept by the activity across
 * configuration changes: the songs of the media store that are on disk and not hidden.
 */
public class MediaViewModel extends ViewModel {
    public final AudioData audio = new AudioData();
    /** The paths the user hid (the hidden-files table); a hidden folder hides what it holds. */
    public final List<String> hiddenPaths = new ArrayList<>();

    /** The song list, with the short name the music screen calls. */
    public static final class AudioData extends MutableLiveData<List<AudioItem>> {
        /** observeForever. */
        public void e(Observer<List<AudioItem>> observer) {
            observeForever(observer);
        }
    }

    public void loadHiddenPaths() {
        // Cleared first, so repeated calls do not pile up duplicate paths.
        hiddenPaths.clear();
        hiddenPaths.addAll(AppConfig.getInstance().database.getHiddenFiles());
    }

    /** Reads the songs, newest first, and posts them to audio. */
    public void loadAudio(ContentResolver resolver) {
        List<AudioItem> songs = new ArrayList<>();
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATE_ADDED,
                        MediaStore.Audio.Media.SIZE}, null, null, MediaStore.Audio.Media.DATE_ADDED + " DESC");
        while (cursor != null && cursor.moveToNext()) {
            AudioItem song = new AudioItem();
            song.path = cursor.getString(0);
            song.name = cursor.getString(1);
            song.title = cursor.getString(2);
            // The media store keeps this column in seconds, so it is scaled to milliseconds; 5
            // becomes 5000.
            song.dateAdded = cursor.getLong(3) * 1000;
            song.size = cursor.getLong(4);
            // Rows whose file no longer exists as a regular file are dropped, as are hidden ones.
            if (new File(song.path).isFile() && !isHidden(song.path)) songs.add(song);
        }
        if (cursor != null) cursor.close();
        // postValue delivers on the main thread, so this method can run on a background thread.
        audio.postValue(songs);
    }

    /**
     * Does not reload hiddenPaths; call loadHiddenPaths first to pick up newly hidden items.
     */
    public void reloadAudio(ContentResolver resolver) {
        loadAudio(resolver);
    }

    private boolean isHidden(String path) {
        for (String hidden : hiddenPaths) {
            // The added "/" makes a match stop at folder boundaries: "/a/Music" hides
            // "/a/Music/x.mp3" but not "/a/Music2/x.mp3".
            if (path.equals(hidden) || path.startsWith(hidden + "/")) return true;
        }
        return false;
    }
}
