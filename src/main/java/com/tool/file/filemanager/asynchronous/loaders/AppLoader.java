/*
 * Builds one row per installed package from the PackageManager on the loader's worker thread,
 * sorts the rows by the field the caller chose, and keeps the last result so a restarted loader
 * can hand it back without scanning again. sortField and sortDirection must be set before the load
 * starts. onReset drops the cached result, so the next start scans again.
 */
package com.tool.file.filemanager.asynchronous.loaders;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tool.file.filemanager.adapters.AppListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the installed applications for the app manager (AppsFragment) in the background, sorted
 * by sortField (0 name, 1 last update, 2 size) in sortDirection (1 ascending, -1 descending).
 */
public class AppLoader extends androidx.loader.content.c_2<AppLoader.AppLoaderResult> {

    /**
     * a: the AppListAdapter.AppItem rows; b: the apk path of each row, in the same order, for the
     * icon preloader.
     */
    public static final class AppLoaderResult extends androidx.core.util.b_2<List<AppListAdapter.AppItem>, List<String>> {
        public AppLoaderResult(List<AppListAdapter.AppItem> apps, List<String> paths) {
            super(apps, paths);
        }
    }

    public PackageManager packageManager;
    public int sortField;
    public int sortDirection = 1;
    public AppLoaderResult result;

    public AppLoader(Context context) {
        super(context);
    }

    @Override
    public AppLoaderResult loadInBackground() {
        if (packageManager == null) {
            packageManager = getContext().getPackageManager();
        }
        List<ApplicationInfo> installed = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        final ArrayList<AppListAdapter.AppItem> apps = new ArrayList<>();
        for (ApplicationInfo info : installed) {
            AppListAdapter.AppItem item = new AppListAdapter.AppItem();
            item.packageName = info.packageName;
            item.label = String.valueOf(info.loadLabel(packageManager));
            item.apkPath = info.sourceDir;
            // The size is the length of the file at sourceDir only; a package without a sourceDir
            // gets 0.
            item.size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(info.packageName, 0);
                item.lastModified = packageInfo.lastUpdateTime;
                item.version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                // A package that disappears between the two look-ups keeps lastModified 0 and no
                // version, so it sorts first by date ascending.
                item.lastModified = 0;
            }
            item.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            apps.add(item);
        }
        Collections.sort(apps, new Comparator<AppListAdapter.AppItem>() {
            @Override
            public int compare(AppListAdapter.AppItem x, AppListAdapter.AppItem y) {
                int order;
                switch (sortField) {
                    case 1:
                        order = Long.compare(x.lastModified, y.lastModified);
                        break;
                    case 2:
                        order = Long.compare(x.size, y.size);
                        break;
                    default:
                        // Any sortField other than 1 or 2 falls back to the label, compared
                        // without regard to case.
                        order = x.label.compareToIgnoreCase(y.label);
                        break;
                }
                // Multiplying by sortDirection flips the order: comparing sizes 10 and 20 gives
                // -1, and with sortDirection -1 the result is 1, so the larger app comes first.
                return sortDirection * order;
            }
        });
        // The paths are collected after sorting, so path i belongs to row i.
        ArrayList<String> paths = new ArrayList<>();
        for (AppListAdapter.AppItem item : apps) {
            paths.add(item.apkPath);
        }
        return new AppLoaderResult(apps, paths);
    }

    @Override
    public void deliverResult(AppLoaderResult data) {
        // The result is cached even while the loader is stopped, so onStartLoading can deliver it
        // later.
        result = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    /** A result already read is delivered again at once; a new load runs only after a change. */
    @Override
    protected void onStartLoading() {
        if (result != null) {
            d = true;
            deliverResult(result);
            // takeContentChanged also clears the flag, so one change triggers exactly one fresh
            // scan.
            if (!takeContentChanged()) {
                return;
            }
        }
        super.onStartLoading();
    }

    @Override
    protected void onReset() {
        super.onReset();
        result = null;
    }
}
