package com.tool.file.filemanager.filesystem;

import android.content.Context;

import com.tool.file.filemanager.filesystem.ssh.SshConnectionPool;
import com.tool.file.filemanager.utils.FileFoundCallback;
import com.tool.file.filemanager.utils.FileType;

import net.schmizz.sshj.sftp.RemoteResourceInfo;
import net.schmizz.sshj.sftp.SFTPClient;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A path being browsed: works out its mode from the scheme, its title, its parent, and lists it.
 */
public class FileLocation {
    public final String path;
    public FileType mode;

    public FileLocation(FileType mode, String path) {
        this.mode = mode;
        this.path = path;
    }

    /** The mode a path's scheme implies; plain paths are local files. */
    static FileType modeOf(String path) {
        if (path == null) return FileType.FILE;
        if (path.startsWith("smb://")) return FileType.SMB;
        if (path.startsWith("ssh://")) return FileType.SFTP;
        if (path.startsWith("otg://")) return FileType.OTG;
        if (path.startsWith("gdrive://")) return FileType.GDRIVE;
        if (path.startsWith("dropbox://")) return FileType.DROPBOX;
        if (path.startsWith("box://")) return FileType.BOX;
        if (path.startsWith("onedrive://")) return FileType.ONEDRIVE;
        return FileType.FILE;
    }

    /** Sets mode from the path when it is still UNKNOWN. */
    public void generateMode(Context context) {
        if (mode == null || mode == FileType.UNKNOWN) {
            mode = modeOf(path);
        }
    }

    public boolean isSmb() {
        return mode == FileType.SMB;
    }

    /** The jcifs handle for an SMB path, or null when the URL is malformed. */
    public jcifs.smb.b0 getSmbFile(int timeout) {
        try {
            return new jcifs.smb.b0(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The last path segment, used as the screen title. */
    public String getDisplayName() {
        String p = path;
        if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        String name = p.substring(p.lastIndexOf('/') + 1);
        return name.isEmpty() ? p : name;
    }

    /** The folder above this path, keeping the scheme of remote paths. */
    public String getParent(Context context) {
        String p = path;
        if (p.endsWith("/") && p.length() > 1) p = p.substring(0, p.length() - 1);
        if (mode == FileType.FILE || mode == FileType.ROOT) {
            String parent = new File(p).getParent();
            return parent != null ? parent : "/";
        }
        int slash = p.lastIndexOf('/'), top = p.indexOf("://") + 3;
        return slash >= top ? p.substring(0, slash) : p.substring(0, top);
    }

    /**
     * Lists the children into callback. Local and root folders are read with java.io, an SFTP
     * folder over the server's session (nothing when it can't be reached).
     */
    public void listChildren(Context context, boolean rootMode, FileFoundCallback callback) {
        if (mode == FileType.SFTP) {
            try (SFTPClient sftp = SshConnectionPool.getInstance().getSftp(path)) {
                for (RemoteResourceInfo child : sftp.ls(SshConnectionPool.remotePathOf(path))) {
                    FileInfo file = new FileInfo(path.replaceFirst("/$", "") + "/" + child.getName(), "",
                            child.getAttributes().getMtime() * 1000, child.getAttributes().getSize(), child.isDirectory());
                    file.mode = FileType.SFTP;
                    callback.onFileFound(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return;
        }
        FileFactory.listDirectory(path, rootMode, true, null, callback);
    }
}
