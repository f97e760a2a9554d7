/*
 * Keeps a stack of visited paths and turns the path on its top into a sorted list of entry names.
 * The names come from the local file system when rootPath is empty and from an SMB share through
 * jcifs otherwise. navigateTo pushes the next path and then calls listLocalFiles or listSmbFiles,
 * which share one flow: split the entries into directories and files, sort each group by sortMode,
 * then append the files after the directories. Both fill and return the same directories list
 * object, so a list a caller holds is rewritten by the next listing. The sort comparators read the
 * stack top while they run.
 */
package com.tool.file.filemanager;

import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Stack;
import java.util.regex.Pattern;

public final class FileListManager {

    private static final Pattern pathSeperator = Pattern.compile("/");

    /**
     * Compares lowercased copies, so "b" and "B" tie and "a.txt" sorts before "B.txt". Arrays.sort
     * on objects is stable, so tied names keep the order they were listed in.
     */
    public static final Comparator caseInsensitiveComparator = new Comparator() {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String lower1 = ((String) obj1).toLowerCase();
            String lower2 = ((String) obj2).toLowerCase();
            return lower1.compareTo(lower2);
        }
    };

    /**
     * One instance serves sort mode 2 in both listing methods. It holds no fields, so sharing it
     * between sorts carries nothing over.
     */
    public final ExtensionComparator extensionComparator = new ExtensionComparator();

    /**
     * Names are resolved against the path on top of the stack when compare runs, so the stack must
     * not change during a sort. A remote top ends in "/" and its lengths are asked of the server.
     * File.length() is 0 for a path that does not exist, so such entries sort first.
     */
    public final Comparator sizeComparator = new Comparator() {
        @Override
        public final int compare(Object obj1, Object obj2) {
            String path = pathStack.peek();
            Long first = isRemote() ? smbLength(path + obj1) : (new File(path + "/" + (String) obj1)).length();
            Long second = isRemote() ? smbLength(path + obj2) : (new File(path + "/" + (String) obj2)).length();
            return first.compareTo(second);
        }
    };

    /** The length of a remote file, 0 when the server can't tell it, like File.length(). */
    static long smbLength(String url) {
        try {
            return new jcifs.smb.b0(url).x();
        } catch (Exception e) {
            // Any exception lands here, whether from a malformed URL or a lost connection, not
            // only from an unknown size.
            return 0L;
        }
    }

    /**
     * Empty means local mode. Any other value switches isRemote, navigateTo and sizeComparator to
     * remote paths. listSmbFiles also compares it with the stack top to tell when it is at the
     * share root.
     */
    public String rootPath = "";

    /**
     * The top is the current directory. navigateTo pushes onto it and this class never pops, so
     * leaving a directory needs a pop made from outside.
     */
    public final Stack<String> pathStack;
    /**
     * Reused as the result of every listing: it is cleared, refilled and returned by reference, so
     * a caller keeping it sees the newest listing.
     */
    public final ArrayList<String> directories;

    public boolean showHidden = false;

    /**
     * 1 sorts by name ignoring case, 2 by extension, 3 by size; each listing method switches on it
     * after collecting names.
     */
    public int sortMode = 1;

    public FileListManager(String path) {
        directories = new ArrayList<>();
        pathStack = new Stack<>();
        rootPath = path;
        pathStack.push("smb://");
    }

    public final String getCurrentPath() {
        return pathStack.peek();
    }

    public final synchronized ArrayList<String> navigateTo(String directory, boolean reload) {
        // Taken before any push, so 1 means only the constructor's seed is on the stack.
        int count = pathStack.size();

        if (directory != null && pathStack != null && pathStack.peek() != null) {
            if (!directory.equals(pathStack.peek()) && !reload) {
                // At the seed level the seed is not part of the new path. Local "DCIM" gives
                // "/DCIM"; remote "share" gives "share/".
                if (count == 1) {
                    if (rootPath.equals("")) {
                        pathStack.push("/" + directory);
                    } else {
                        pathStack.push(directory + "/");
                    }
                } else {
                    if (rootPath.equals("")) {
                        pathStack.push(pathStack.peek() + "/" + directory);
                    } else {
                        pathStack.push(pathStack.peek() + directory + "/");
                    }
                }
            } else if (!directory.equals(pathStack.peek()) && reload) {
                // With reload, directory is taken as a full path and pushed as it is. When it
                // already equals the top, nothing is pushed and the top is just listed again.
                pathStack.push(directory);
            }
        }
        return isRemote() ? listSmbFiles() : listLocalFiles();
    }

    public final boolean isRemote() {
        return !rootPath.equals("");
    }

    /**
     * Returns the shared list with directory names first and file names after, each group sorted
     * by sortMode. A missing or unreadable top gives the emptied list. An exception during listing
     * or sorting is logged, and the list as built so far is returned.
     */
    public final ArrayList<String> listLocalFiles() {
        //create a new list to hold all files in the current directory
        ArrayList fileList = new ArrayList();

        // directories is reused across calls, so the previous listing is removed before new names
        // go in.
        if (!directories.isEmpty()) {
            fileList.clear();
            directories.clear();
        }

        Object[] directoryArray;
        Object[] fileArray;
        String basePath;
        try {
            //find the location specified by the path variable
            File dir = new File(pathStack.peek());
            if (!dir.exists() || !dir.canRead()) {
                return directories;
            }
            //get an array list of the files in this directory
            String[] dirlist = dir.list();
            int i = 0;
            for (int start = dirlist.length; i < start; ++i) {
                // The top plus "/" plus the name, for example "/sdcard" and "a.txt" give
                // "/sdcard/a.txt". isDirectory is false for files and for entries gone since
                // list() ran, so those land in fileList.
                File file = new File(pathStack.peek() + "/" + dirlist[i].toString());
                boolean isDirectory = file.isDirectory();
                if (!showHidden) //if not showing hidden files...
                {
                    if (dirlist[i].toString().charAt(0)
                            != '.') //if the file's first character is not a dot....
                    {
                        //add the files to our lists, separating files based on whether they are a directory or file
                        if (isDirectory) {
                            directories.add(dirlist[i]);
                        } else {
                            fileList.add(dirlist[i]);
                        }
                    }
                } else //if we are showing hidden files...
                {
                    //add the file to the appropriate list
                    if (isDirectory) {
                        directories.add(dirlist[i]);
                    } else {
                        fileList.add(dirlist[i]);
                    }
                }
            }

            // Each case copies a group into an array, sorts the array, clears the list and writes
            // the sorted names back. It then appends the files so that directories come first.
            switch (sortMode) {
                case 1:
                    directoryArray = directories.toArray();

                    directories.clear();

                    Arrays.sort(directoryArray, caseInsensitiveComparator);
                    Object[] files = directoryArray;

                    int k = 0;

                    for (int l = directoryArray.length; k < l; ++k) {
                        directories.add((String) files[k]);
                    }

                    fileArray = fileList.toArray();
                    fileList.clear();

                    Arrays.sort(fileArray, caseInsensitiveComparator);
                    Object[] files1 = fileArray;

                    int m = 0;

                    for (int num = fileArray.length; m < num; ++m) {
                        fileList.add((String) files1[m]);
                    }

                    directories.addAll(fileList);
                    break;
                case 2:
                    directoryArray = directories.toArray();
                    basePath = pathStack.peek();

                    Arrays.sort(directoryArray, extensionComparator);
                    directories.clear();

                    int pos = 0;
                    Object[] extDirs = directoryArray;
                    int extDirIndex = 0;
                    for (int extDirCount = directoryArray.length; extDirIndex < extDirCount; ++extDirIndex) {
                        Object dir1 = extDirs[extDirIndex];
                        File e = new File(basePath + "/" + (String) dir1);
                        // Each sorted name is checked on disk again. Names still directories go to
                        // the front in sorted order through pos, and others go to the end. For
                        // example, with [a, b, c] where b is no longer a directory, the result is
                        // [a, c, b].
                        if (e.isDirectory()) {
                            directories.add(pos++, (String) dir1);
                        } else {
                            directories.add((String) dir1);
                        }
                    }

                    fileArray = fileList.toArray();
                    basePath = pathStack.peek();

                    Arrays.sort(fileArray, extensionComparator);
                    fileList.clear();

                    pos = 0;
                    Object[] extFiles = fileArray;
                    int extFileIndex = 0;
                    for (int extFileCount = fileArray.length; extFileIndex < extFileCount; ++extFileIndex) {
                        Object file1 = extFiles[extFileIndex];
                        File e = new File(basePath + "/" + (String) file1);
                        // Same split for files: names that are still regular files keep their
                        // sorted order at the front, and anything else follows them.
                        if (e.isFile()) {
                            fileList.add(pos++, (String) file1);
                        } else {
                            fileList.add((String) file1);
                        }
                    }

                    directories.addAll(fileList);
                    break;
                case 3:
                    directoryArray = directories.toArray();
                    basePath = pathStack.peek();

                    // File.length() for a directory is unspecified, so this order depends on what
                    // the platform reports for directories, not on their contents.
                    Arrays.sort(directoryArray, sizeComparator);

                    directories.clear();

                    int pos1 = 0;

                    Object[] sizeDirs = directoryArray;
                    int sizeDirIndex = 0;

                    for (int sizeDirCount = directoryArray.length; sizeDirIndex < sizeDirCount; ++sizeDirIndex) {
                        Object dirName = sizeDirs[sizeDirIndex];
                        File e = new File(basePath + "/" + (String) dirName);
                        if (e.isDirectory()) {
                            directories.add(pos1++, (String) dirName);
                        } else {
                            directories.add((String) dirName);
                        }
                    }

                    fileArray = fileList.toArray();
                    basePath = pathStack.peek();

                    Arrays.sort(fileArray, sizeComparator);
                    fileList.clear();

                    pos1 = 0;
                    Object[] sizeFiles = fileArray;
                    int sizeFileIndex = 0;

                    for (int sizeFileCount = fileArray.length; sizeFileIndex < sizeFileCount; ++sizeFileIndex) {
                        Object file3 = sizeFiles[sizeFileIndex];
                        File e = new File(basePath + "/" + (String) file3);
                        if (e.isFile()) {
                            fileList.add(pos1++, (String) file3);
                        } else {
                            fileList.add((String) file3);
                        }
                    }

                    directories.addAll(fileList);
            }
        } catch (Exception ex) {
            Log.d("List Error", ex.getMessage());
        }

        return directories;
    }

    /**
     * Remote counterpart of listLocalFiles: it lists the stack top through jcifs, probes each
     * child again to choose its group, then sorts the way the local version does. When l() is
     * false for the top, or any exception escapes, the list gets the entry "Empty", so callers
     * receive a list instead of an error.
     */
    public final ArrayList<String> listSmbFiles() {
        //create a new list to hold all files in the current directory
        ArrayList fileList = new ArrayList();

        if (!directories.isEmpty()) {
            fileList.clear();
            directories.clear();
        }

        Object[] directoryArray;
        Object[] fileArray;
        String basePath;
        try {
            //find the location specified by the path variable
            String myString = pathStack.peek();
            if (myString.endsWith("//")) {
                myString = myString.substring(0, myString.length() - 1);
            }

            jcifs.context.c_2.m().d();
            jcifs.smb.b0 dir = new jcifs.smb.b0(myString);

            // Turns off StrictMode checks, disk and network included, for the current thread
            // before the remote calls below. The policy stays set on that thread after this method
            // returns.
            StrictMode.setThreadPolicy((new StrictMode.ThreadPolicy.Builder()).permitAll().build());

            if (!dir.l()) {
                directories.add("Empty");
                return directories;
            }

            String[] dirlist = dir.y();
            for (int i = 0; i < dirlist.length; i++) {
                // skip administrative shares at the root
                if (rootPath.equals(pathStack.peek()) && dirlist[i].toString().endsWith("$/")) {
                    continue;
                }

                // A trailing "/" is cut before the dot test and before childPath is built, so
                // "docs/" is stored and shown as "docs".
                if (dirlist[i].endsWith("/")) {
                    dirlist[i] = dirlist[i].substring(0, dirlist[i].length() - 1);
                }

                // Names starting with "." are left out here whatever showHidden says.
                if (!dirlist[i].startsWith(".")) {
                    // The name is appended with no separator, which relies on the top ending in
                    // "/". Paths pushed by navigateTo in remote mode do end in "/", except those
                    // pushed through reload.
                    String childPath = pathStack.peek() + dirlist[i].toString();

                    try {
                        jcifs.smb.b0 file = new jcifs.smb.b0(childPath);
                        // A child for which l() is false is left out of both groups.
                        if (!file.l()) {
                            continue;
                        }

                        if (!showHidden) //if not showing hidden files...
                        {
                            if (dirlist[i].toString().charAt(0)
                                    != '.') //if the file's first character is not a dot....
                            {
                                //add the files to our lists, separating files based on whether they are a directory or file
                                if (file.t()) {
                                    directories.add(dirlist[i]);
                                } else {
                                    fileList.add(dirlist[i]);
                                }
                            }
                        } else //if we are showing hidden files...
                        {
                            //add the file to the appropriate list
                            if (file.t()) {
                                directories.add(dirlist[i]);
                            } else {
                                fileList.add(dirlist[i]);
                            }
                        }
                    } catch (Exception fileError) {
                        // A failure on one child only drops that child; the loop goes on with the
                        // rest.
                        fileError.printStackTrace();
                    }
                }
            }

            switch (sortMode) {
                case 1:
                    directoryArray = directories.toArray();
                    Arrays.sort(directoryArray, caseInsensitiveComparator);
                    directories.clear();
                    Object[] sortedDirs = directoryArray;
                    int dirIndex = 0;

                    for (int dirCount = directoryArray.length; dirIndex < dirCount; ++dirIndex) {
                        Object dirName = sortedDirs[dirIndex];
                        directories.add((String) dirName);
                    }

                    fileArray = fileList.toArray();
                    fileList.clear();
                    Arrays.sort(fileArray, caseInsensitiveComparator);
                    Object[] sortedFiles = fileArray;
                    int fileIndex = 0;

                    for (int fileCount = fileArray.length; fileIndex < fileCount; ++fileIndex) {
                        Object fileName = sortedFiles[fileIndex];
                        fileList.add((String) fileName);
                    }

                    directories.addAll(fileList);
                    break;
                case 2:
                    directoryArray = directories.toArray();
                    basePath = pathStack.peek();

                    Arrays.sort(directoryArray, extensionComparator);
                    directories.clear();
                    int pos = 0;
                    Object[] extDirs = directoryArray;
                    int extDirIndex = 0;

                    for (int extDirCount = directoryArray.length; extDirIndex < extDirCount; ++extDirIndex) {
                        Object dirName = extDirs[extDirIndex];
                        // Each sorted directory name is probed again with t(). Names for which t()
                        // is true stay at the front in sorted order through pos, and the others go
                        // to the end.
                        jcifs.smb.b0 smbDir = new jcifs.smb.b0(basePath + "/" + (String) dirName);
                        if (smbDir.t()) {
                            directories.add(pos++, (String) dirName);
                        } else {
                            directories.add((String) dirName);
                        }
                    }

                    fileArray = fileList.toArray();
                    basePath = pathStack.peek();

                    Arrays.sort(fileArray, extensionComparator);
                    fileList.clear();
                    pos = 0;
                    Object[] extFiles = fileArray;
                    int extFileIndex = 0;

                    for (int extFileCount = fileArray.length; extFileIndex < extFileCount; ++extFileIndex) {
                        Object fileName = extFiles[extFileIndex];
                        jcifs.smb.b0 smbFile = new jcifs.smb.b0(basePath + "/" + (String) fileName);
                        // Files are split again with u() rather than t(). Names for which u() is
                        // true keep their sorted order at the front.
                        if (smbFile.u()) {
                            fileList.add(pos++, (String) fileName);
                        } else {
                            fileList.add((String) fileName);
                        }
                    }

                    directories.addAll(fileList);
                    break;
                case 3:
                    directoryArray = directories.toArray();
                    basePath = pathStack.peek();

                    // Here every comparison calls smbLength twice, so sorting n names costs on the
                    // order of n log n server lookups.
                    Arrays.sort(directoryArray, sizeComparator);
                    directories.clear();
                    int pos1 = 0;

                    for (Object dirName : directoryArray) {
                        jcifs.smb.b0 smbDir = new jcifs.smb.b0(basePath + "/" + (String) dirName);
                        if (smbDir.t()) {
                            directories.add(pos1++, (String) dirName);
                        } else {
                            directories.add((String) dirName);
                        }
                    }

                    fileArray = fileList.toArray();
                    basePath = pathStack.peek();
                    Arrays.sort(fileArray, sizeComparator);
                    fileList.clear();
                    pos1 = 0;
                    Object[] sizeFiles = fileArray;

                    for (Object fileName : sizeFiles) {
                        jcifs.smb.b0 smbFile = new jcifs.smb.b0(basePath + "/" + (String) fileName);
                        if (smbFile.u()) {
                            fileList.add(pos1++, (String) fileName);
                        } else {
                            fileList.add((String) fileName);
                        }
                    }

                    directories.addAll(fileList);
            }
        } catch (Exception ex) {
            // "Empty" is added after whatever was already collected, so a failure partway through
            // can return real names followed by "Empty".
            directories.add("Empty");
            Log.e("List Error:", ex.getMessage() == null ? "List Error" : ex.getMessage());
            ex.printStackTrace();
        }

        return directories;
    }
}
