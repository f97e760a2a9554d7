package com.tool.file.filemanager.filesystem;

import com.cloudrail.si.types.CloudMetaData;
import com.tool.file.filemanager.activities.CursorTask;
import com.tool.file.filemanager.utils.FileFoundCallback;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds FileInfo items from local files and lists local folders, and the folders of a connected
 * cloud account (gdrive://, dropbox://, box://, onedrive://).
 */
public final class FileFactory {

    /** Told which mode a listing ended up using. */
    public interface ModeCallback {
        void onModeResolved(FileType mode);
    }

    private FileFactory() {
    }

    /** The entry for file, or null when it is hidden and hidden files are not shown. */
    public static FileInfo create(File file, boolean showHidden) {
        if (!showHidden && file.isHidden()) {
            return null;
        }
        FileInfo entry = new FileInfo(file.getPath(), permissionsOf(file), file.lastModified(),
                file.isDirectory() ? 0L : file.length(), file.isDirectory());
        entry.mode = FileType.FILE;
        entry.type = FileType.FILE;
        return entry;
    }

    /** The entry for file, hidden or not. */
    public static FileInfo fromFile(File file) {
        return create(file, true);
    }

    /**
     * Lists path and hands every entry to fileCallback. The folder is read with java.io; when it
     * cannot be read the listing is empty. Paths the user hid (FileOperations' hidden tree) are
     * left out, as the SMB listing does. rootMode is reported back as ROOT, otherwise FILE.
     */
    public static void listDirectory(String path, boolean rootMode, boolean showHidden,
                                     ModeCallback modeCallback, FileFoundCallback fileCallback) {
        FileType cloud = FileLocation.modeOf(path);
        if (cloud.ordinal() >= FileType.GDRIVE.ordinal()) {
            com.prilaren.si.interfaces.a_2 account = CursorTask.findAccount(cloud);
            for (CloudMetaData child : account != null ? account.getChildren(path.substring(path.indexOf(':') + 2))
                    : new ArrayList<CloudMetaData>()) {
                FileInfo entry = new FileInfo(cloud.name().toLowerCase() + ":/" + child.getPath(), "",
                        child.getModifiedAt(), child.getSize(), child.getFolder());
                entry.mode = cloud;
                entry.type = cloud;
                fileCallback.onFileFound(entry);
            }
            return;
        }
        File[] files = new File(path).listFiles();
        FileType mode = rootMode && (files == null) ? FileType.ROOT : FileType.FILE;
        if (modeCallback != null) {
            modeCallback.onModeResolved(mode);
        }
        if (files == null) {
            return;
        }
        FileOperations operations = FileOperations.getInstance();
        for (File file : files) {
            if (operations.hiddenPaths.getValueForExactKey(file.getPath()) != null) {
                continue;
            }
            FileInfo entry = create(file, showHidden);
            if (entry != null) {
                entry.mode = mode;
                entry.type = mode;
                fileCallback.onFileFound(entry);
            }
        }
    }

    /** "drwx"-style flags as java.io can tell them. */
    static String permissionsOf(File file) {
        return (file.isDirectory() ? "d" : "-") + (file.canRead() ? "r" : "-")
                + (file.canWrite() ? "w" : "-") + (file.canExecute() ? "x" : "-");
    }
}
