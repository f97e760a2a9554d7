package com.tool.file.filemanager.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.database.TabDatabase;
import com.tool.file.filemanager.utils.FileType;

import java.io.File;
import java.util.ArrayList;

/**
 * Tab host shown in MainActivity's content_frame. It holds the FileListFragment tabs, restored from
 * the "tab" table of TabDatabase (tab_no, path, home) and written back by MainActivity.saveTabs.
 * The optional "path" argument opens the current tab at that path instead of its saved one.
 */
public class MainFragment extends androidx.fragment.app.m {

    /**
     * One entry per tab, in tab_no order. Only FileListFragment tabs are saved.
     */
    public final ArrayList<androidx.fragment.app.m> fragments = new ArrayList<>();
    public TabDatabase tabDatabase;
    /**
     * Path given by MainActivity.goToMain, or null to open the saved path.
     */
    public String path;

    /**
     * The tab picked by MainActivity.currentTab, or the last tab when that index is out of range.
     * Null while no tab has been created.
     */
    public final androidx.fragment.app.m getCurrentTabFragment() {
        if (fragments.isEmpty()) return null;
        int index = MainActivity.currentTab;
        if (index < 0 || index >= fragments.size()) index = fragments.size() - 1;
        return fragments.get(index);
    }

    @Override
    public void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        tabDatabase = new TabDatabase(d0());
        Bundle arguments = this.g_4;
        if (arguments != null) {
            path = arguments.getString("path");
        }
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(e0());
        frame.setId(R.id.tab_container);
        frame.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frame;
    }

    @Override
    public void Z(View view) {
        fragments.clear();
        // After a re-creation the child manager already holds the tabs it restored.
        for (androidx.fragment.app.Fragment restored : getChildFragmentManager().getFragments()) {
            if (restored instanceof FileListFragment) fragments.add((FileListFragment) restored);
        }
        if (!fragments.isEmpty()) return;

        String home = Environment.getExternalStorageDirectory().getPath();
        String lastPath = null;
        SQLiteDatabase db = tabDatabase.getReadableDatabase();
        Cursor cursor = db.query("tab", new String[]{"path", "home"}, "tab_no = ?", new String[]{"1"},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                lastPath = cursor.getString(0);
                String savedHome = cursor.getString(1);
                if (savedHome != null && savedHome.length() > 0) home = savedHome;
            }
        } finally {
            cursor.close();
        }
        if (path != null && path.length() > 0) {
            lastPath = path;
        }
        FileListFragment tab = new FileListFragment();
        Bundle args = new Bundle();
        args.putInt("no", 1);
        args.putString("home", home);
        args.putString("lastpath", lastPath == null || lastPath.length() == 0 ? home : lastPath);
        tab.h0(args);
        fragments.add(tab);
        ((MainActivity) d0()).currentFragment = tab;
        getChildFragmentManager().beginTransaction().replace(R.id.tab_container, tab, "tab1").commitNow();
    }

    /**
     * Opens the first listing of the current tab once its views exist. Category screens pick their
     * folder or custom list from MainActivity.typeData; other paths let FileLocation find the mode.
     */
    @Override
    public void V() {
        super.V();
        androidx.fragment.app.m current = getCurrentTabFragment();
        if (!(current instanceof FileListFragment)) return;
        FileListFragment tab = (FileListFragment) current;
        if (tab.fileItems != null || tab.binding == null) return;
        String typeData = MainActivity.typeData;
        String customList = customListOf(typeData);
        if (customList != null) {
            tab.loadPath(customList, false, FileType.CUSTOM);
        } else if (path == null && "/storage/emulated/0/Download".equals(typeData)) {
            // the Download folder of this device's shared storage
            tab.loadPath(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getPath(),
                    false, FileType.UNKNOWN);
        } else {
            // The storage screen starts at the tab's home (the "sethome" folder), unless the intent
            // names a path; other screens resume the tab's saved path.
            boolean storage = path == null && typeData != null && typeData.equalsIgnoreCase(A(R.string.storage));
            String start = storage || tab.currentPath == null || tab.currentPath.length() == 0 ? tab.rootPath : tab.currentPath;
            tab.loadPath(start, false, FileType.UNKNOWN);
        }
    }

    /**
     * The id of FileListFragment's custom list for a category screen (0 images, 1 videos, 2 audio,
     * 3 documents, 4 APKs, 7 bookmarks), or null for a screen that lists a folder.
     */
    public final String customListOf(String typeData) {
        int[] categories = {R.string.images, R.string.videos, R.string.audio, R.string.documents, R.string.apks};
        for (int i = 0; i < categories.length; i++) {
            if (typeData != null && typeData.equalsIgnoreCase(A(categories[i]))) return String.valueOf(i);
        }
        return typeData != null && typeData.equalsIgnoreCase(A(R.string.bookmark)) ? "7" : null;
    }
}
