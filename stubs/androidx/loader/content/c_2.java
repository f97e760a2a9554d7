// Short name used by the app for AndroidX Loader's Loader: the real AsyncTaskLoader, with the context
// (c) and the started flag (d) readable as fields. A loader starts loading when it is started.
package androidx.loader.content;

import android.content.Context;

public abstract class c_2<D> extends AsyncTaskLoader<D> {
    /** getContext() */
    public final Context c;
    /** isStarted() */
    public boolean d;

    public c_2(Context context) {
        super(context);
        c = getContext();
    }

    @Override
    protected void onStartLoading() {
        d = true;
        // Every start forces a new load, while the real CursorLoader first redelivers its cached
        // cursor.
        forceLoad();
    }

    @Override
    protected void onStopLoading() {
        d = false;
        cancelLoad();
    }

    @Override
    protected void onReset() {
        d = false;
        cancelLoad();
    }
}
