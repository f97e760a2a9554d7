package com.tool.file.filemanager.filesystem;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The clipboard of the browser: files waiting to be pasted, and whether they are copied (mode 0)
 * or moved (mode 1). Kept across configuration changes in the saved state.
 */
public class PasteHelper implements Parcelable {
    public final int mode;
    public final FileInfo[] paths;

    public PasteHelper(int mode, FileInfo[] paths) {
        this.mode = mode;
        this.paths = paths;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeTypedArray(paths, flags);
    }

    public static final Creator<PasteHelper> CREATOR = new Creator<PasteHelper>() {
        @Override
        public PasteHelper createFromParcel(Parcel in) {
            int mode = in.readInt();
            return new PasteHelper(mode, in.createTypedArray(FileInfo.CREATOR));
        }

        @Override
        public PasteHelper[] newArray(int size) {
            return new PasteHelper[size];
        }
    };
}
