/*
 * Runs on the looper given to the constructor and reloads the fragment's list for every message,
 * whatever its contents; the fragment is held through a WeakReference, so a queued message does
 * not keep a closed screen in memory.
 */
package com.tool.file.filemanager.asynchronous.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.fragments.FileListFragment;

import java.lang.ref.WeakReference;

/**
 * Gets the change notices of a watched folder on the main thread and reloads the list that shows
 * it, if that list still exists.
 */
public class FileHandler extends Handler {
    public WeakReference<FileListFragment> fragmentRef;
    public RecyclerView recyclerView;
    public boolean useThumbs;

    public FileHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        FileListFragment fragment = fragmentRef == null ? null : fragmentRef.get();
        // A cleared reference or a fragment without its activity means the screen is gone, so the
        // message is dropped without a reload.
        if (fragment == null || fragment.getMainActivity() == null) {
            return;
        }
        fragment.refresh();
    }
}
