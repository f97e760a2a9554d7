package com.tool.file.filemanager.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

import com.tool.file.filemanager.utils.FileType;

import java.io.File;

/**
 * A listed file with the details read when it was listed (name, size, date, permissions, folder
 * or not). Parcelable, so lists of them travel in intents and saved state.
 */
public class FileInfo extends FileEntry implements Parcelable {
    public String name;
    public String permission = "";
    public String link = "";
    public long date;
    public long size;
    public boolean isDirectory;

    public FileInfo(String path) {
        super(FileType.FILE, path);
        this.name = getName();
    }

    public FileInfo(String path, String permission, long date, long size, boolean isDirectory) {
        this(path);
        this.permission = permission;
        this.date = date;
        this.size = size;
        this.isDirectory = isDirectory;
    }

    public File getFile() {
        return new File(path);
    }

    @Override
    public String getName() {
        return name != null ? name : super.getName();
    }

    /** Bytes under a folder (all files, recursively), or the file's own length. */
    public long computeSize(android.content.Context context) {
        return sizeOf(getFile());
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) return file.length();
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(permission);
        dest.writeString(link);
        dest.writeLong(date);
        dest.writeLong(size);
        dest.writeInt(isDirectory ? 1 : 0);
        dest.writeInt(mode == null ? -1 : mode.ordinal());
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            FileInfo file = new FileInfo(in.readString());
            file.name = in.readString();
            file.permission = in.readString();
            file.link = in.readString();
            file.date = in.readLong();
            file.size = in.readLong();
            file.isDirectory = in.readInt() == 1;
            int mode = in.readInt();
            file.mode = mode == -1 ? null : FileType.values()[mode];
            file.type = file.mode;
            return file;
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };
}
