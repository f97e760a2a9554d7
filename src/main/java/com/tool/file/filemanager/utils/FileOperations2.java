package com.tool.file.filemanager.utils;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.asynchronous.asynctasks.DeleteTask;
import com.tool.file.filemanager.database.CloudRepository;
import com.tool.file.filemanager.asynchronous.asynctasks.ExtractTask;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileEntry2;
import com.tool.file.filemanager.fragments.FileListFragment;
import com.tool.file.filemanager.utils.application.AppConfig;
import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The file operations started from MainActivity: rename, new file, extract, compress, delete,
 * and the report of operations that failed (local files only); and the settings' clear options.
 */
public class FileOperations2 {
    public final MainActivity mainActivity;

    /** Storage mounted or removed: the drawer lists the storages again. */
    public final BroadcastReceiver mountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MainActivity.drawerController != null) {
                MainActivity.drawerController.refreshDrawer();
            }
        }
    };

    public FileOperations2(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public FileOperations2() {
        this(null);
    }

    /** The settings' clear options: 0 empties the app's cache folder, 1 forgets the opened files. */
    public void handleOption(int option) {
        AppConfig app = AppConfig.getInstance();
        if (option == 0) {
            File[] files = app.getCacheDir().listFiles();
            if (files != null) {
                for (File file : files) FileUtils.delete(file);
            }
        } else {
            FileOperations.getInstance().history.clear();
            app.database.getWritableDatabase().delete(CloudRepository.getTableName(CloudRepository.ConnectionType2.HISTORY), null, null);
        }
    }

    public void rename(FileType mode, String oldPath, String newPath, MainActivity activity, boolean rootMode) {
        File target = new File(newPath);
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
            if (!target.createNewFile()) {
                Toast.makeText(mainActivity, R.string.fileexist, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mainActivity, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        FileUtils.sendReload(mainActivity, file.path);
    }

    /** Extracts the archive into a folder named after it, next to it. */
    public void extractFile(File archive) {
        ArrayList<FileEntry2> files = new ArrayList<>();
        files.add(new FileEntry2(archive.getPath()));
        new ExtractTask(mainActivity).execute(files);
    }

    /** Packs the files (folders with their content) into the zip file, off the UI thread. */
    public void compressFiles(final File zipFile, final ArrayList<FileEntry2> files) {
        final Context context = mainActivity.getApplicationContext();
        new Thread(() -> {
            boolean ok = true;
            try {
                ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
                try {
                    for (FileEntry2 file : files) {
                        addToZip(out, new File(file.path), "");
                    }
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                ok = false;
            }
            final boolean success = ok;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!success) Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
                FileUtils.sendReload(context, zipFile.getPath());
            });
        }).start();
    }

    private static void addToZip(ZipOutputStream out, File file, String prefix) throws IOException {
        String name = prefix + file.getName();
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) addToZip(out, child, name + "/");
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        InputStream in = new FileInputStream(file);
        try {
            FileUtils.copyStream(in, out);
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    public void deleteFiles(ArrayList<FileEntry2> files) {
        new DeleteTask(mainActivity).execute(files);
    }

    /** Lists the files an operation could not handle. */
    public void showFailedOperationDialog(MainActivity activity, ArrayList failedOps) {
        StringBuilder names = new StringBuilder();
        for (Object op : failedOps) {
            if (names.length() > 0) names.append('\n');
            names.append(op instanceof FileEntry ? ((FileEntry) op).getName() : String.valueOf(op));
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(names.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
