/*
 * doInBackground filters the files and finds name clashes off the UI thread; onPostExecute then
 * walks the clashes one at a time through ask, which calls itself again after each answer until
 * none remain and only then starts CopyService with what is left. files is the shared state: it is
 * built in the background, then trimmed on the UI thread as skips are chosen.
 */
package com.tool.file.filemanager.asynchronous.asynctasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.g;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.ServiceStarter;

import java.io.File;
import java.util.ArrayList;

/**
 * Prepares a copy (or, with move, a move) of files into one folder: for each name that already
 * exists there it asks whether to replace it or skip the file (a checked "apply to all" keeps the
 * answer in replacePolicy), then hands the files to CopyService. A file is never copied onto
 * itself or into its own folder tree.
 */
public class PrepareCopyTask extends AsyncTask<ArrayList<FileInfo>, Void, ArrayList<FileInfo>> {
    public enum ReplacePolicy {REPLACE, DO_NOT_REPLACE}

    /**
     * While this is null, every clash shows the dialog.
     */
    public ReplacePolicy replacePolicy;
    public final Context context;
    public final String targetPath;
    public final boolean move;

    public PrepareCopyTask(Context context, String targetPath, boolean move) {
        this.context = context;
        this.targetPath = targetPath;
        this.move = move;
    }

    /** The files to copy: lists[0] less what cannot go to the folder. */
    private ArrayList<FileInfo> files;

    /** Returns the files whose name is taken in the folder. */
    @SafeVarargs
    @Override
    protected final ArrayList<FileInfo> doInBackground(ArrayList<FileInfo>... lists) {
        files = new ArrayList<>();
        ArrayList<FileInfo> existing = new ArrayList<>();
        // Only the first list passed to execute is read.
        for (FileInfo file : lists[0]) {
            File target = new File(targetPath, file.getName());
            // The trailing slashes keep the prefix test exact: copying "/sdcard/A" into
            // "/sdcard/A/B" is dropped, while a target of "/sdcard/AB" is not mistaken for a
            // subfolder of it.
            if (target.equals(file.getFile()) || (targetPath + "/").startsWith(file.path + "/")) continue;
            files.add(file);
            // A clashing file is still kept in files; only a skip answer removes it later.
            if (target.exists()) existing.add(file);
        }
        return existing;
    }

    @Override
    protected void onPostExecute(ArrayList<FileInfo> existing) {
        ask(existing);
    }

    /** Asks about the first taken name, or starts the copy once none is left. */
    private void ask(ArrayList<FileInfo> existing) {
        if (existing.isEmpty()) {
            // If every file was dropped or skipped, no service is started.
            if (!files.isEmpty()) {
                ServiceStarter.startService(context, new Intent(context, CopyService.class)
                        .putParcelableArrayListExtra("FILE_PATHS", files)
                        .putExtra("COPY_DIRECTORY", targetPath)
                        .putExtra("move", move));
            }
            return;
        }
        String name = existing.get(0).getName();
        // A kept policy answers the clash without a dialog, and the walk goes on.
        if (replacePolicy == ReplacePolicy.REPLACE) {
            continueWithReplacing(name, existing, files);
        } else if (replacePolicy == ReplacePolicy.DO_NOT_REPLACE) {
            continueWithoutReplacing(name, existing, files);
        } else {
            g.a_2 builder = new g.a_2(context).j(R.string.fileexist).a(name).i(R.string.replace).e(R.string.skip);
            builder.R = context.getString(R.string.apply_all);
            g dialog = new g(builder);
            CheckBox applyAll = dialog.d();
            builder.w = new ReplaceCallback(this, applyAll, name, existing, files);
            builder.x = new DoNotReplaceCallback(this, applyAll, name, existing, files);
            dialog.show();
        }
    }

    /** The file named name stays in files and replaces what is there. */
    void continueWithReplacing(String name, ArrayList<FileInfo> existing, ArrayList<FileInfo> files) {
        // Only existing shrinks: the file stays in files and will replace what is in the folder.
        existing.remove(0);
        ask(existing);
    }

    /** The file named name is left out of files. */
    void continueWithoutReplacing(String name, ArrayList<FileInfo> existing, ArrayList<FileInfo> files) {
        // Removes the head of existing and the same entry from files: with existing [a, b] and
        // files [a, b, c], skipping a leaves files [b, c] and asks about b next.
        files.remove(existing.remove(0));
        ask(existing);
    }
}
