/*
 * Listing code appends rows to fileList through createItem and, once the listing is done, posts
 * the mode and rows through fileListData, which the fragment observes.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tool.file.filemanager.adapters.data.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.FileType;

import java.util.ArrayList;

/**
 * Holds the rows of the folder being listed and publishes them, with the mode they were listed
 * in, to the list fragment.
 */
public class FilesListViewModel extends ViewModel {

    /** The rows collected by the listing under way. */
    public ArrayList<FileEntry> fileList;

    /** (mode, rows) of the last finished listing. */
    public final ListData fileListData = new ListData();

    /** The list row for a listed file. */
    public static FileEntry createItem(Context context, FileInfo file, FileListFragment fragment) {
        // Folders get an empty size text; a file's byte count is formatted by the platform
        // Formatter for the context's locale.
        String size = file.isDirectory ? "" : Formatter.formatFileSize(context, file.size);
        // A file with no mode is listed as a plain FILE.
        FileType mode = file.mode != null ? file.mode : FileType.FILE;
        // The date is passed as the decimal text of file.date, and the thumbnail flag comes from
        // the fragment's "showThumbs" setting.
        return new FileEntry(file.getName(), file.path, file.permission, file.link, size, file.size, false,
                String.valueOf(file.date), file.isDirectory, fragment.getSetting("showThumbs"), mode);
    }

    /** LiveData of the listing result, with the short names the fragment calls. */
    public static final class ListData extends MutableLiveData<Pair<FileType, ArrayList<FileEntry>>> {
        /** observe: the observer's d gets each new value. */
        public void d(LifecycleOwner owner, final androidx.lifecycle.u observer) {
            // Registers a method reference to the observer with LiveData.observe, so delivery
            // follows the owner's lifecycle.
            observe(owner, observer::d);
        }

        /** postValue. */
        @SuppressWarnings("unchecked")
        public void j(Object value) {
            // postValue can be called from a background thread; if several values are posted
            // before the main thread runs, only the last one is delivered.
            postValue((Pair<FileType, ArrayList<FileEntry>>) value);
        }
    }
}
