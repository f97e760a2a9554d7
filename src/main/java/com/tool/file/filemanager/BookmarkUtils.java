/*
 * Reads the bookmark list, saved as JSON text under the "BookmarkedList" preference, and parses it
 * with Gson into a list of plain objects. The preference is read again on each call.
 */
package com.tool.file.filemanager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tool.file.filemanager.Cloud.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class BookmarkUtils {
    /**
     * The anonymous TypeToken subclass keeps the generic type List<Object> at run time, so Gson
     * knows the target type. Elements come back as Gson's default types for untyped JSON.
     */
    public final Type bookmarkListType = new TypeToken<List<Object>>() {
    }.getType();

    public final Gson gson;
    public final Context context;
    public final ArrayList<Object> bookmarks = new ArrayList<Object>();

    public BookmarkUtils(Context context) {
        this.context = context;
        bookmarks.clear();
        gson = new Gson();
    }

    /**
     * Nothing is cached: each call reads the preference and parses it anew, and the bookmarks
     * field is left as it is.
     */
    public final List<Object> getBookmarkedList() {
        String string = (String) PreferenceStore.getPreference(this.context, String.class, "BookmarkedList", "");
        return (List<Object>) this.gson.fromJson(string, this.bookmarkListType);
    }
}
