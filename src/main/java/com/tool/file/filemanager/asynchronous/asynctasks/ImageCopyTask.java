package com.tool.file.filemanager.asynchronous.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tool.file.filemanager.ImagesActivity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.adapters.ImageGridAdapter;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileDeleter;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.ServiceStarter;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Copies or moves the images selected in an ImageGridAdapter into destPath off the main thread.
 * The result is a CopyTree of destPath, or null when the space check fails.
 */
public final class ImageCopyTask extends AsyncTask<ImageGridAdapter, String, ImageCopyTask.CopyTree> {
    /** A constant which enables us to iterate over an array more conveniently */
    private static final int ZERO_INDEX = 0;

    /** True if this copy is a move */
    final Boolean move;

    /**
     * Filled in doInBackground from the adapter's selection. CopyTree may remove directory entries
     * from this list while it builds.
     */
    private ArrayList<FileInfo> selectedFiles;

    /** Copy directory of this task, all taken files and folders will copy here */
    private final String destPath;

    /** Directories found while building the copy tree */
    private ArrayList<File> copiedDirs = null;

    /** Mode of this class, used to determine the storage used */
    private final FileType storageType = FileType.FILE;

    private ArrayList<com.tool.file.filemanager.adapters.data.FileEntry> selectedItems = new ArrayList<>();

    /** A public constructor which initializes this class */
    public ImageCopyTask(final String destPath, final Context context,
                         final boolean move, final ImagesActivity activity) {
        this.move = move;
        this.context = context;
        this.destPath = destPath;
        this.activity = activity;
    }

    /** Context of the application's environment */
    final Context context;

    final ImagesActivity activity;

    /**
     * This object will show the progress as indeterminate while this task is in progress
     */
    ProgressDialog progressDialog;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Indeterminate and not cancelable, so the user cannot dismiss it while files are still
        // being processed.
        progressDialog = ProgressDialog.show(context,
                "", context.getString(R.string.processing), true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected CopyTree doInBackground(final ImageGridAdapter[] p1) {
        // Only the first adapter passed to execute is used, so at least one must be given.
        this.selectedItems = p1[ZERO_INDEX].getSelectedItems();
        FileInfo[] fileEntries = new FileInfo[selectedItems.size()];
        for (int a = 0; a < selectedItems.size(); a++) {
            fileEntries[a] = selectedItems.get(a).getFileEntry();
        }
        // A fresh list, so entries CopyTree removes later do not touch selectedItems.
        selectedFiles = new ArrayList<>(Arrays.asList(fileEntries));

        //checks if destination has enough space
        final long theoreticSize = FileOpener.getTotalSize(context, selectedFiles);
        // The total size of all selected entries is compared with the usable space at destPath. A
        // move is checked the same way as a copy.
        final long copyDirectorySizeLeft = new FileEntry(storageType, destPath).getUsableSpace();
        // No file is touched when space is short. The message is shown as a toast, and null makes
        // onPostExecute only dismiss the dialog.
        if (copyDirectorySizeLeft < theoreticSize) /*if there is not enough space, we return an error*/ {
            publishProgress(context.getResources().getString(R.string.in_safe));
            return null;

        }
        /*if there is enough space*/
        if (move) {
            /*if this operation is a move*/
            for (final FileInfo file2 : selectedFiles) /*getting each file from the file list*/ {
                String path = file2.path;
                File file = new File(path);
                /* The folder itself, or the parent folder of a file */
                String parentPath;
                if (file.isDirectory()) {
                    parentPath = file.getPath();
                } else parentPath = file.getParent();
                File targetDirectory = null;
                // With a null destPath every entry is skipped without a move.
                if (destPath != null)
                    targetDirectory = new File(destPath);
                File file1 = new File(path);
                if (targetDirectory != null) {
                    try {
                        // Directories keep their name at the target. Only plain files get a new
                        // name when the target name is taken.
                        if (file.isDirectory()) {
                            //directory moving
                            File destFile = new File(targetDirectory.getPath() + "/" + file1.getName());
                            FileDeleter.move(context, file1, destFile);
                        } else {
                            File fullFile = new File(targetDirectory.getPath() + "/" + file1.getName());
                            if (fullFile.exists()) {
                                // On a clash the name becomes base_millis.ext, so "cat.jpg"
                                // becomes "cat_1700000000000.jpg". The name is split at its last
                                // dot, and a name with no dot gets no extension.
                                String[] re = file1.getName().split("\\.(?=[^.]*$)");
                                String destFile = targetDirectory.getPath() + "/" + re[0]
                                        + "_" + System.currentTimeMillis() + (re.length > 1 ? "." + re[1] : "");
                                FileDeleter.move(context, file1, new File(destFile));
                                continue;
                            }
                            FileDeleter.move(context, file1, fullFile);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else /*if this operation is not a move but a normal copy operation*/ {
            for (FileInfo _data : selectedFiles) /*Getting each file from the file list*/
            {
                String path = _data.path;
                /*Destination folder of this task*/
                File destFile = null;
                try {
                    /*Declaration of the folder which will copy the targets of this task*/
                    if (destPath != null) {
                        // A null destPath leaves destFile null, so the getPath calls below throw
                        // and the entry is skipped through the catch.
                        destFile = new File(destPath);
                    }
                    //Initializing the folder or the file which will be copied to the destination folder
                    final File file = new File(path);
                    if (file.isDirectory()) {
                        //Copying the directory and the file trees to the destination folder
                        final String destPath = destFile.getPath() + "/" + file.getName();
                        final File destFile2 = new File(destPath);
                        if (destFile2.exists()) {
                            // Numbering restarts at 1 for each clashing directory. With "trip" and
                            // "trip(1)" taken, the copy goes to "trip(2)".
                            suffixIndex = 1;
                            FileDeleter.copy(context, file, findAvailableFile(file.getName(), destFile.getPath()));
                        } else {
                            FileDeleter.copy(context, file, destFile2);
                        }
                    } else {
                        String destPath = destFile.getPath() + "/" + file.getName();
                        File destFile2 = new File(destPath);
                        if (destFile2.exists()) {
                            String[] re = file.getName().split("\\.(?=[^.]*$)");
                            destPath = destFile.getPath() + "/" + re[0]
                                    + "_" + System.currentTimeMillis() + (re.length > 1 ? "." + re[1] : "");
                            FileDeleter.copy(context, file, new File(destPath));
                            continue;
                        }
                        FileDeleter.copy(context, file, destFile2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Built after all entries are processed, whether or not each one succeeded.
        return new CopyTree(destPath, selectedFiles);
    }

    @Override
    protected void onProgressUpdate(String[] s) {
        String pro = s[ZERO_INDEX];
        /*Shows the message as a toast*/
        Toast.makeText(context, pro, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPostExecute(CopyTree _tree) {
        super.onPostExecute(_tree);
        if (storageType == FileType.OTG || storageType == FileType.GDRIVE
                || storageType == FileType.DROPBOX
                || storageType == FileType.BOX
                || storageType == FileType.ONEDRIVE) {
            //hands the selected files over to the copy service
            Intent intent = new Intent(context, CopyService.class);
            intent.putParcelableArrayListExtra("FILE_PATHS", selectedFiles);
            intent.putExtra("COPY_DIRECTORY", destPath);
            intent.putExtra("MODE", storageType.ordinal());
            intent.putExtra("move", move);
            ServiceStarter.start(context, intent);
        } else if (_tree == null) {
            progressDialog.dismiss();
            return;
        }
        /*the finishing runnable is run after a short delay*/
        new Handler(Looper.getMainLooper()).postDelayed(new ImageCopyFinishedRunnable(this), 1000);
    }


    /**
     * A recursive class which builds a tree where each node is the list of files in a folder
     * and each subfolder is a child CopyTree object.
     */
    public final class CopyTree {
        private final String path;

        private final ArrayList<FileInfo> files;
        private final ArrayList<CopyTree> children = new ArrayList<>();

        /**
         * Lists the children of str and records each subdirectory in copiedDirs. It builds a child
         * tree from that directory's own listing, then removes the directory from both in and
         * files, which leaves only non-directories in files.
         */
        public CopyTree(final String str, ArrayList<FileInfo> in) {
            path = str;
            final FileEntry hfile2 = new FileEntry(storageType, str);
            final ArrayList<FileInfo> files = new ArrayList<>();
            hfile2.forEachChild(context, false, new TreeFileCollector(in, files));
            this.files = files;
            for (int c1 = 0; c1 < this.files.size(); c1++) /*Searching the target for new folders which will be a branch in the tree*/ {
                if (this.files.get(c1).isDirectory) /*When a new branch directory is found we make a recursion to create that branch*/ {
                    // Created on first use and shared by every node, since it belongs to the task.
                    if (copiedDirs == null)
                        copiedDirs = new ArrayList<>();
                    copiedDirs.add(new File(this.files.get(c1).path));
                    final String k = str + "/" + this.files.get(c1).getName();

                    final FileInfo out2 = this.files.get(c1);
                    children.add(new CopyTree(k, out2.listFiles(context, false)));
                    // in must hold an equal entry for each directory found, because indexOf gives
                    // -1 and remove(-1) throws.
                    in.remove(in.indexOf(this.files.get(c1)));
                    this.files.remove(c1);
                    // Steps back because remove shifted the next entry into index c1.
                    c1--;
                } else continue;
            }
        }
    }

    /*Suffix number used to find an unused file name*/
    private int suffixIndex = 1;

    /**
     * A recursive method which finds an unused file name and returns it so that conflicting names don't happen
     *
     * @param filename The filename to search
     * @param dest     The destination folder to search
     * @return The first unused file
     */
    private File findAvailableFile(final String filename, final String dest) {
        // Appends "(n)" after the whole name, so "clip.mp4" becomes "clip.mp4(1)". suffixIndex
        // persists between calls, so callers reset it to 1 first. The recursion depth equals the
        // number of taken names.
        File newFile = new File(dest + "/" + filename + "(" + suffixIndex + ")");
        if (newFile.exists()) {
            suffixIndex++;
            return findAvailableFile(filename, dest);
        }
        return newFile;
    }
}
