// Short name used by the app for AndroidX Loader's CursorLoader: the query runs off the main thread,
// like the real CursorLoader's, as one of the app's short-named loaders (c_2).
package androidx.loader.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class b_2 extends c_2<Cursor> {
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private Cursor cursor;

    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs) {
        super(context);
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public Cursor loadInBackground() {
        // No content observer is registered on the cursor, unlike in the real CursorLoader, so a
        // change to the data never triggers a reload.
        Cursor result = c.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (result != null) {
            result.getCount();
        }
        return result;
    }

    @Override
    public void deliverResult(Cursor data) {
        Cursor old = cursor;
        cursor = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        if (old != null && old != data && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    public void onCanceled(Cursor data) {
        if (data != null && !data.isClosed()) {
            data.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        cursor = null;
    }
}
