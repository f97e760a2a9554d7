// Short name used by the app for AndroidX Loader's LoaderManagerImpl: the owner's real LoaderManager
// (see a_2), with its loader table (b = LoaderViewModel, a_2 = LoaderInfo) readable by short names.
package androidx.loader.app;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

public final class b_2 extends a_2 {
    /** mLoaderViewModel */
    public final c_2 b;

    public <T extends LifecycleOwner & ViewModelStoreOwner> b_2(T owner) {
        super(LoaderManager.getInstance(owner));
        b = new c_2(real);
    }

    /** The app's restartLoader, inlined: a() stands where the prior loader is dropped, which c() does. */
    public void a() {
    }

    /** Creates and installs the loader anew, dropping a prior one of that id (restartLoader). */
    @Override
    public <D> Loader<D> c(int id, Bundle args, a_3<D> callbacks) {
        return real.restartLoader(id, args, new Callbacks<>(callbacks));
    }

    /** LoaderViewModel: a = the loaders by id (read through the real manager), b = mCreatingLoader. */
    public static final class c_2 {
        public final androidx.collection.k<a_2> a;
        /**
         * This flag is never set, so it is always false; the real mCreatingLoader is true while a
         * loader is being created.
         */
        public boolean b;

        c_2(LoaderManager manager) {
            // Only get(key, default) reads the real manager's loaders.
            a = new androidx.collection.k<a_2>() {
                @Override
                public a_2 get(int key, a_2 valueIfKeyNotFound) {
                    Loader<Object> loader = manager.getLoader(key);
                    return loader == null ? valueIfKeyNotFound : new a_2(loader);
                }
            };
        }
    }

    /** LoaderInfo: n_2 = its loader when it is one of the app's short-named loaders. */
    public static final class a_2 {
        public final androidx.loader.content.c_2 n_2;

        a_2(Loader<?> loader) {
            n_2 = loader instanceof androidx.loader.content.c_2 ? (androidx.loader.content.c_2) loader : null;
        }
    }
}
