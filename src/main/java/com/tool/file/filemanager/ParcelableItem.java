/*
 * Parcelable pair of an int index and a string name. writeToParcel writes the index and then the
 * name, and CREATOR reads them back in that same order, so the two must change together.
 * describeContents returns 0 because no file descriptors are written.
 */
package com.tool.file.filemanager;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {
    public int index;
    public String name;

    public static final Creator<ParcelableItem> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel in) {
            ParcelableItem item = new ParcelableItem();
            item.index = 0;
            // Reads the fields in the order writeToParcel wrote them: the int first, then the
            // string.
            item.index = in.readInt();
            item.name = in.readString();
            return item;
        }

        @Override
        public final Object[] newArray(int size) {
            // The array has the requested length, with every slot null.
            return new ParcelableItem[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.name);
    }
}
