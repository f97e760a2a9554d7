/*
 * Glide loader that turns a path ending in .apk into the icon stored in that archive. The class is
 * both factory and loader, and build returns itself, so one instance with its PackageManager set
 * serves every request. For each path, buildLoadData keys the cache on the path string and returns
 * a fetcher that parses the archive only when Glide calls loadData. A file the package manager
 * cannot read is reported as an IOException and is not thrown.
 */
package androidx.work.impl.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;

/**
 * The app's Glide loader of an APK file's icon, under a shrinker's short name
 * (AmazeFileManagerModule registers it for Drawable): a = the package manager that reads the
 * archive.
 */
public final class j implements ModelLoaderFactory<String, Drawable>, ModelLoader<String, Drawable> {
    /**
     * Must be set before the first fetch, because it is read on every loadData call and not when
     * build runs.
     */
    public PackageManager a;

    @NonNull
    @Override
    public ModelLoader<String, Drawable> build(@NonNull MultiModelLoaderFactory factory) {
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public boolean handles(@NonNull String path) {
        // Only the suffix is checked and the check is case-sensitive, so "app.APK" is left to
        // other loaders.
        return path.endsWith(".apk");
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull final String path, int width, int height, @NonNull Options options) {
        // The key is the path alone, so a different file later written to the same path can be
        // answered from Glide's cache.
        return new LoadData<>(new ObjectKey(path), new DataFetcher<Drawable>() {
            @Override
            public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
                PackageInfo info = a.getPackageArchiveInfo(path, 0);
                // A file that is not a readable package, or that has no application info, fails
                // the load here instead of reaching loadIcon.
                if (info == null || info.applicationInfo == null) {
                    callback.onLoadFailed(new IOException("Not an APK: " + path));
                    return;
                }
                // The icon is read from the archive itself.
                info.applicationInfo.sourceDir = path;
                info.applicationInfo.publicSourceDir = path;
                // loadIcon resolves the icon through the two source directories set just above; it
                // runs synchronously on the thread Glide uses for loadData.
                callback.onDataReady(info.applicationInfo.loadIcon(a));
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @NonNull
            @Override
            public Class<Drawable> getDataClass() {
                return Drawable.class;
            }

            @NonNull
            @Override
            public DataSource getDataSource() {
                // LOCAL tells Glide that the data came from the device, and Glide uses this when
                // it chooses what to cache on disk.
                return DataSource.LOCAL;
            }
        });
    }
}
