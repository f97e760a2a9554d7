// Short name used by the app for AndroidX Loader's LoaderManager: a LoaderManager that hands every
// call on to the real one of its owner; a_3 is the app's short-named LoaderCallbacks.
package androidx.loader.app;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class a_2 extends LoaderManager {
    /** The owner's real LoaderManager. */
    public final LoaderManager real;

    public a_2(LoaderManager real) {
        this.real = real;
    }

    /** LoaderManager.getInstance(owner); the owner is a fragment or an activity. */
    @SuppressWarnings("unchecked")
    public static <T extends LifecycleOwner & ViewModelStoreOwner> a_2 b(Object owner) {
        return new a_2(LoaderManager.getInstance((T) owner));
    }

    /** initLoader with the app's callbacks */
    public <D> Loader<D> c(int id, Bundle args, a_3<D> callbacks) {
        return real.initLoader(id, args, new Callbacks<>(callbacks));
    }

    /** restartLoader of loader 0 without arguments */
    public <D> Loader<D> f(a_3<D> callbacks) {
        return real.restartLoader(0, null, new Callbacks<>(callbacks));
    }

    @Override
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        return real.initLoader(id, args, callback);
    }

    @Override
    public <D> Loader<D> restartLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        return real.restartLoader(id, args, callback);
    }

    @Override
    public void destroyLoader(int id) {
        real.destroyLoader(id);
    }

    @Override
    public <D> Loader<D> getLoader(int id) {
        return real.getLoader(id);
    }

    @Override
    public void markForRedelivery() {
        real.markForRedelivery();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        real.dump(prefix, fd, writer, args);
    }

    /** LoaderCallbacks: f = onCreateLoader, d = onLoadFinished, c = onLoaderReset. */
    public interface a_3<D> {
        androidx.loader.content.c_2<D> f(int id, Bundle args);

        void d(Object data);

        void c();
    }

    static final class Callbacks<D> implements LoaderCallbacks<D> {
        private final a_3<D> app;

        Callbacks(a_3<D> app) {
            this.app = app;
        }

        @Override
        public Loader<D> onCreateLoader(int id, Bundle args) {
            return app.f(id, args);
        }

        @Override
        public void onLoadFinished(Loader<D> loader, D data) {
            app.d(data);
        }

        @Override
        public void onLoaderReset(Loader<D> loader) {
            app.c();
        }
    }
}
