package com.tool.file.filemanager.asynchronous.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.VideoActivity;
import com.tool.file.filemanager.asynchronous.services.CopyService;
import com.tool.file.filemanager.filesystem.FileEntry;
import com.tool.file.filemanager.filesystem.FileInfo;
import com.tool.file.filemanager.utils.FileDeleter;
import com.tool.file.filemanager.utils.FileType;
import com.tool.file.filemanager.utils.ServiceStarter;
import com.tool.file.filemanager.utils.files.FileOpener;

import java.io.File;
import java.util.ArrayList;

/**
 * Copies or moves a list of video entries into destPath off the main thread. The result is a
 * CopyTree of destPath, or null when the space check fails.
 */
public final class VideoCopyTask extends AsyncTask<ArrayList<FileInfo>, String, VideoCopyTask.CopyTree> {
    /** A constant which enables us to iterate over an array more conveniently */
    private static final int ZERO_INDEX = 0;

    /** True if this copy is a move */
    final Boolean move;

    /** True once an entry failed to copy or move */
    boolean failed;

    private ArrayList<FileInfo> selectedFiles;

    /** Copy directory of this task, all taken files and folders will copy here */
    private final String destPath;

    /** Directories found while building the copy tree */
    private ArrayList<File> copiedDirs = null;

    /** Mode of this class, used to determine the storage used */
    private final FileType storageType = FileType.FILE;

    /** A public constructor which initializes this class */
    public  VideoCopyTask(final String destPath, final Context context,
                                    final boolean move, final VideoActivity activity) {
        this.move = move;
        this.context = context;
        this.destPath = destPath;
        this.activity = activity;
    }

    /** Context of the application's environment */
    final Context context;

    final VideoActivity activity;

    /**
     * This object will show the progress as indeterminate while this task is in progress
     */
    private ProgressDialog progressDialog;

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
    protected CopyTree doInBackground(final ArrayList<FileInfo>[] p1) {
        // This is the caller's list itself, not a copy. CopyTree may remove directory entries from
        // it, and the caller sees those removals.
        this.selectedFiles = p1[ZERO_INDEX];

        //checks if destination has enough space
        final long theoreticSize = FileOpener.getTotalSize(context, selectedFiles);
        // The total size of all selected entries is compared with the usable space at destPath. A
        // move is checked the same way as a copy.
        final long copyDirectorySizeLeft = new FileEntry(storageType, destPath).getUsableSpace();
        // No file is touched when space is short. The toast is shown and null is returned below.
        if (copyDirectorySizeLeft < theoreticSize) /*if there is not enough space, we return an error*/ {
            publishProgress(context.getResources().getString(R.string.in_safe));
        } else /*if there is enough space*/ {
            if (move) {
                /*if this operation is a move*/
                for (final FileInfo file2 : selectedFiles) /*getting each file from the file list*/ {
                    String path = file2.path;
                    File file = new File(path);
                    /* The folder itself, or the parent folder of a file */
                    String parentPath ;
                    if (file.isDirectory()){
                        parentPath = file.getPath();
                    }
                    else parentPath = file.getParent();
                    File targetDirectory = null;
                    // With a null destPath every entry is skipped without a move.
                    if (destPath != null)
                        targetDirectory = new File(destPath);
                    File file1 = new File(path);
                    if (targetDirectory != null) {
                        try {
                            // Directories keep their name at the target. Only plain files are
                            // renamed on a clash.
                            if (file.isDirectory()) {
                                //directory moving
                                File destFile = new File(targetDirectory.getPath() + "/" + file1.getName());
                                FileDeleter.move(context, file1,destFile);
                            } else {
                                File fullFile = new File(targetDirectory.getPath() + "/" + file1.getName());
                                if (fullFile.exists()) {
                                    // On a clash the name becomes base_millis.ext, so "clip.mp4"
                                    // becomes "clip_1700000000000.mp4". The name is split at its
                                    // last dot, and a name with no dot gets no extension.
                                    String[] re = file1.getName().split("\\.(?=[^.]*$)");
                                    String destFile = targetDirectory.getPath() + "/" + re[0]
                                            + "_" + System.currentTimeMillis() + (re.length > 1 ? "." + re[1] : "");
                                    FileDeleter.move(context, file1, new File(destFile));
                                    continue;
                                }
                                FileDeleter.move(context, file1, fullFile);
                            }
                        } catch (Exception e) {
                            // A failure on one entry is logged and marked, so no success is
                            // shown. The loop continues, and a tree is still returned.
                            e.printStackTrace();
                            failed = true;
                        }
                    }
                }
            } else /*if this operation is not a move but a normal copy operation*/ {
                for (int i = 0; i < selectedFiles.size(); i++) /*Getting each file from the file list*/
                {
                    String path = selectedFiles.get(i).path;

                    /*Destination folder of this task*/
                    File destFile = null;
                    File file = null;
                    try {
                        /*Declaration of the folder which will copy the targets of this task*/
                        if (destPath != null) {
                            // A null destPath leaves destFile null, so the getPath calls below
                            // throw and the entry is skipped through the catch.
                            destFile = new File(destPath);
                        }

                        //Initializing the folder or the file which will be copied to the destination folder
                        file = new File(path);
                        if(file.isDirectory())
                        {
                            //Copying the directory and the file trees to the destination folder
                            String destPath = destFile.getPath() + "/" + file.getName();
                            File destFile2 = new File(destPath);
                            if(destFile2.exists())
                            {
                                // Numbering restarts at 1 for each clashing directory. With "trip"
                                // and "trip(1)" taken, the copy goes to "trip(2)".
                                suffixIndex = 1;
                                FileDeleter.copy(context, file, findAvailableFile(file.getName(), destFile.getPath()));
                            }
                            else
                            {
                                FileDeleter.copy(context, file, destFile2);
                            }
                        }
                        else
                        {
                            String destPath = destFile.getPath() + "/" + file.getName();
                            File destFile2 = new File(destPath);
                            if(destFile2.exists())
                            {
                                String[] re = file.getName().split("\\.(?=[^.]*$)");
                                destPath = destFile.getPath() + "/" + re[0]
                                        + "_" +  System.currentTimeMillis() + (re.length > 1 ? "." + re[1] : "");
                                FileDeleter.copy(context, file, new File(destPath));
                                continue;
                            }
                            FileDeleter.copy(context, file, destFile2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }
            }
            // Reached only when there was enough space, whether or not each entry succeeded.
            return new CopyTree(destPath, selectedFiles);
        }
        return null;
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
        }
        else if (_tree == null) {
            // Without a tree nothing is refreshed. Otherwise the dialog is dismissed below and
            // VideoCopyFinishedRunnable runs after 500 ms.
            progressDialog.dismiss();
            return;
        }
        /*progress dialog is dismissed*/
        progressDialog.dismiss();
        /*the finishing runnable is run after a short delay*/
        new Handler(Looper.getMainLooper()).postDelayed(new VideoCopyFinishedRunnable(this), 500);
    }


    /**
     * A recursive class which builds a tree where each node is the list of files in a folder
     * and each subfolder is a child CopyTree object.
     */
    public final class CopyTree
    {
        private final String path;

        private final ArrayList<FileInfo> files;
        private final ArrayList<CopyTree> children = new ArrayList<>();

        /**
         * Lists the children of str and records each subdirectory in copiedDirs. It builds a child
         * tree from that directory's listing, then removes the directory from both in and files.
         */
        public CopyTree(final String str, ArrayList<FileInfo> in)
        {
            path = str;
            final FileEntry hfile2 = new FileEntry(storageType, str);
            final ArrayList<FileInfo> files = new ArrayList<>();
            // The children of str are handed to this callback together with in and files, which it
            // fills.
            hfile2.forEachChild(context, false, new TreeFileCollector(in, files));
            this.files=files;
            for(int c1=0;c1< this.files.size();c1++) /*Searching the target for new folders which will be a branch in the tree*/
            {
                if(this.files.get(c1).isDirectory) /*When a new branch directory is found we make a recursion to create that branch*/
                {
                // Created on first use and shared by every node, since it belongs to the task.
                if(copiedDirs==null)
                        copiedDirs=new ArrayList<>();
                    copiedDirs.add(new File(this.files.get(c1).path));
                     final String k=str+"/"+ this.files.get(c1).getName();

                    final FileInfo out2 = this.files.get(c1);
                    children.add(new CopyTree(k,out2.listFiles(context, false)));
                    // in must hold an equal entry for each directory found, because indexOf gives
                    // -1 and remove(-1) throws.
                    in.remove(in.indexOf(this.files.get(c1)));
                    this.files.remove(c1);
                    // Steps back because remove shifted the next entry into index c1.
                    c1--;
                }
                else continue;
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
        // persists between calls, so callers reset it to 1 first.
        File newFile = new File(dest + "/" + filename + "(" + suffixIndex + ")");
        if (newFile.exists()) {
            suffixIndex++;
            return findAvailableFile(filename, dest);
        }
        return newFile;
    }
}
