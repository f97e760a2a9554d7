/*
 * Runs the file operations a MainActivity starts. It checks names and paths itself for rename, new
 * file and compress, and shows toasts on refusal or error. Longer work goes to ExtractTask,
 * DeleteTask and ZipService. After a change it calls FileUtils.sendReload with the new path so the
 * list shows it. The activity is kept three times, as mainActivity, context and preferences, and
 * the methods that toast through mainActivity or start a task need it non-null. It also holds a
 * mount receiver that refreshes the drawer, and the settings' clear actions.
 */
package com.tool.file.filemanager.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.asynchronous.asynctasks.DeleteTask;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.asynchronous.asynctasks.ExtractTask;
import com.tool.file.filemanager.asynchronous.services.ZipService;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.filesystem.FileNameValidator;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The file operations started from MainActivity: rename, new file, extract, compress, delete,
 * and the report of operations that failed (local files only); and the settings' clear options.
 */
public class FileActions {
    public final MainActivity mainActivity;
    /** The same screen, where messages show. */
    public final Context context;

    /** Storage mounted or removed: the drawer lists the storages again. */
    public final BroadcastReceiver mountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // drawerController is static and may be null; the broadcast is then ignored.
            if (MainActivity.drawerController != null) {
                MainActivity.drawerController.refreshDrawer();
            }
        }
    };

    /** The settings (rootmode) of the screen that made these operations. */
    public com.tool.file.filemanager.activities.superclasses.BooleanSettingsActivity preferences;

    public FileActions(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // MainActivity also serves as the settings source, since it is a BooleanSettingsActivity.
        this.preferences = mainActivity;
        this.context = mainActivity;
    }

    /** A file to be written exists already: the list shows what is there. */
    public void handleExisting(FileType mode, String path, FileListFragment fragment) {
        // mode and path are not used; the fragment only reloads its list.
        fragment.updateList();
    }

    public FileActions() {
        // Leaves mainActivity, context and preferences null; only calls that do not touch them,
        // such as handleOption, work on such an instance.
        this(null);
    }

    /** The settings' clear options: 0 empties the app's cache folder, 1 forgets the opened files. */
    public void handleOption(int option) {
        AppConfig app = AppConfig.getInstance();
        // Any option other than 0 takes the history branch.
        if (option == 0) {
            File[] files = app.getCacheDir().listFiles();
            if (files != null) {
                // listFiles returns null when the cache folder cannot be read, and then nothing is
                // deleted.
                for (File file : files) FileUtils.delete(file);
            }
        } else {
            // Clears the in-memory list first, then the HISTORY table; the null where-clause
            // removes every row.
            FileOperations.getInstance().history.clear();
            app.database.getWritableDatabase().delete(UtilitiesDatabase.getTableName(UtilitiesDatabase.EntryType.HISTORY), null, null);
        }
    }

    /**
     * Renames a local file to newPath, its folder plus the name typed; an invalid or empty name (one
     * holding a "/" too, which would leave the folder), or one that exists, is refused with a toast.
     */
    public void rename(FileType mode, String oldPath, String newPath, Context activity, boolean rootMode) {
        // For oldPath /sdcard/a.txt the folder is /sdcard, and for newPath /sdcard/b.txt the name
        // checked is the substring from index 8, "b.txt".
        String folder = new File(oldPath).getParent();
        if (!newPath.startsWith(folder + "/") || !FileNameValidator.isValid(newPath.substring(folder.length() + 1))) {
            Toast.makeText(activity, R.string.invalid_name, Toast.LENGTH_SHORT).show();
            return;
        }
        File target = new File(newPath);
        // Checked before renameTo, so an existing target is reported as such rather than as a
        // generic error.
        if (target.exists()) {
            Toast.makeText(activity, R.string.fileexist, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!new File(oldPath).renameTo(target)) {
            Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
        FileUtils.sendReload(activity, newPath);
    }

    /** Creates an empty file. */
    public void mkFile(FileEntry file, FileListFragment fragment) {
        File target = new File(file.path);
        try {
            // createNewFile returns false when the path exists, so nothing is overwritten; an
            // IOException, e.g. from a missing folder, ends with the error toast.
            if (!target.createNewFile()) {
                Toast.makeText(mainActivity, R.string.fileexist, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mainActivity, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The reload is sent only once the file has been created.
        FileUtils.sendReload(mainActivity, file.path);
    }

    /** Extracts the archive into a folder named after it (see ExtractTask). */
    public void extractFile(File archive) {
        // ExtractTask takes a list, so the single archive is wrapped in one.
        ArrayList<FileInfo> files = new ArrayList<>();
        files.add(new FileInfo(archive.getPath()));
        new ExtractTask(mainActivity).execute(files);
    }

    /**
     * Packs the files (folders with all they hold) into zipFile through ZipService. A name with
     * nothing before its extension (an empty name typed) is refused.
     */
    public void compressFiles(File zipFile, ArrayList<FileInfo> files) {
        // lastIndexOf('.') below 1 means there is no dot or the dot is first: ".zip" gives 0 and
        // "abc" gives -1, and both are refused, while "a.zip" gives 1 and passes.
        if (zipFile.getName().lastIndexOf('.') < 1) {
            Toast.makeText(mainActivity, R.string.field_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(mainActivity, ZipService.class);
        intent.putExtra("zip_path", zipFile.getPath());
        // The whole file list travels as one extra next to the target path.
        intent.putExtra("zip_files", files);
        ServiceStarter.startService(mainActivity, intent);
    }

    public void deleteFiles(ArrayList<FileInfo> files) {
        new DeleteTask(mainActivity).execute(files);
    }

    /** Lists the files an operation could not handle. */
    public void showFailedOperationDialog(MainActivity activity, ArrayList failedOps) {
        StringBuilder names = new StringBuilder();
        for (Object op : failedOps) {
            // One name per line, with no newline before the first; a FileEntry shows only its
            // name, and any other item its toString text.
            if (names.length() > 0) names.append('\n');
            names.append(op instanceof FileEntry ? ((FileEntry) op).getName() : String.valueOf(op));
        }
        // The dialog has only an OK button with no listener, so pressing it just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(names.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
