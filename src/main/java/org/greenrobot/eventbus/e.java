/*
 * Turns an audio file's embedded picture into a Glide Bitmap. One registered instance serves as
 * both factory and loader. For each accepted path it makes a new instance that carries the same a,
 * which is cast to Context, together with that path, and Glide runs loadData on that new instance.
 * loadData reads the picture with MediaMetadataRetriever, decodes it, and calls the callback
 * exactly once, either with the bitmap or with a failure.
 */
package org.greenrobot.eventbus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.tool.file.filemanager.adapters.data.FileEntry;

import java.io.File;
import java.io.IOException;

/**
 * Two of the app's classes under one shrinker's short name, each with one field a: the view
 * holder of MediaPlayerview (a = its pager), and the app's Glide loader of an audio file's cover
 * art (AmazeFileManagerModule registers it for Bitmap; a = the Context). Each load is a copy that
 * fetches one path.
 */
public final class e implements ModelLoaderFactory<String, Bitmap>, ModelLoader<String, Bitmap>, DataFetcher<Bitmap> {
    public Object a;
    /**
     * This is set only on instances made by buildLoadData. The registered instance keeps it null,
     * so loadData must only run on such a new instance.
     */
    private String path;

    @NonNull
    @Override
    public ModelLoader<String, Bitmap> build(@NonNull MultiModelLoaderFactory factory) {
        // The factory argument is ignored, and the same instance is the loader for every path.
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public boolean handles(@NonNull String path) {
        // Only paths for which FileEntry.typeOf returns 1 are accepted. Glide offers every other
        // path to its other loaders.
        return FileEntry.typeOf(path) == 1;
    }

    @Override
    public LoadData<Bitmap> buildLoadData(@NonNull String path, int width, int height, @NonNull Options options) {
        // Each request gets its own fetcher, so two loads never share one path field. a is copied
        // because loadData casts it to Context.
        e fetcher = new e();
        fetcher.a = a;
        fetcher.path = path;
        // The cache key is the path string alone, so different width, height or options values
        // share one cache entry.
        return new LoadData<>(new ObjectKey(path), fetcher);
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Bitmap> callback) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A ClassCastException from a, or a runtime failure in setDataSource, falls to the
            // catch below and becomes onLoadFailed.
            retriever.setDataSource((Context) a, Uri.fromFile(new File(path)));
            byte[] art = retriever.getEmbeddedPicture();
            // Both a file with no picture (null) and bytes that decodeByteArray cannot decode
            // (null result) end in the failure branch.
            Bitmap cover = art == null ? null : BitmapFactory.decodeByteArray(art, 0, art.length);
            if (cover == null) {
                callback.onLoadFailed(new IOException("No cover art in " + path));
            } else {
                callback.onDataReady(cover);
            }
        } catch (RuntimeException error) {
            // Only runtime exceptions are caught. Every path through the try therefore reports to
            // the callback once.
            callback.onLoadFailed(error);
        } finally {
            try {
                // This runs after success and after failure, so the retriever is always released.
                // The catch is there because release declares IOException.
                retriever.release();
            } catch (IOException ignored) {
                // nothing is left to free
            }
        }
    }

    @Override
    public void cleanup() {
    }

    /**
     * Nothing stops an extraction that has already started; it runs until it reports.
     */
    @Override
    public void cancel() {
    }

    @NonNull
    @Override
    public Class<Bitmap> getDataClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
