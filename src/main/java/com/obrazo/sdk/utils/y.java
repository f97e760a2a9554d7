package com.obrazo.sdk.utils;

import android.util.Pair;

import androidx.appcompat.widget.v0;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.adapters.FileAdapter;
import com.tool.file.filemanager.adapters.data.ThumbnailSource;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileType;

import java.util.ArrayList;

/**
 * One callback class for two owners (the same roles as CallbackDelegate): as a LiveData observer
 * its target is a FileListFragment that receives each finished listing; as a thumbnail callback
 * its target is the ThumbnailSource whose load result is recorded.
 */
public final class y implements androidx.lifecycle.u, FileAdapter.LoadCallback {
    public final Object target;

    public y(Object target) {
        this.target = target;
    }

    @Override
    public final void onLoaded(boolean success) {
        ((ThumbnailSource) this.target).loaded = success;
    }

    /**
     * A listing (mode, rows) arrived: the fragment shows it. A listing without rows sends the
     * fragment back to its home folder.
     */
    @Override
    public final void d(Object obj) {
        Pair pair = (Pair) obj;
        FileListFragment fragment = (FileListFragment) this.target;
        if (pair != null) {
            ArrayList fileArray = (ArrayList) pair.second;
            FileType openMode = (FileType) pair.first;
            if (fileArray != null) {
                fragment.fileItems = fileArray;
                fragment.openMode = openMode;
                // The folder is drawn as its stored list or grid choice; the images and videos
                // screens default to the grid, as MainActivity's view item reads it.
                boolean media = v0.g(fragment, R.string.images, MainActivity.typeData)
                        || v0.g(fragment, R.string.videos, MainActivity.typeData);
                fragment.updateListView(false,
                        fragment.dataUtils.getListOrGridForPath(media ? 1 : 0, fragment.currentPath) == 1);
            } else {
                fragment.loadPath(fragment.rootPath, true, FileType.FILE);
            }
        }
    }
}
