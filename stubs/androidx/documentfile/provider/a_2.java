// Short name used by the app for androidx DocumentFile: wraps a served DocumentFile (j = fromTreeUri, m = getUri, c = createDirectory, b = canWrite).
package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;

public class a_2 {
    public final DocumentFile file;

    public a_2(DocumentFile file) {
        this.file = file;
    }

    /** fromTreeUri. */
    public static e j(Context context, Uri treeUri) {
        return new e(DocumentFile.fromTreeUri(context, treeUri));
    }

    /** canWrite. */
    public boolean b() {
        return file.canWrite();
    }

    /** getUri. */
    public Uri m() {
        return file.getUri();
    }

    /** createDirectory; null when it cannot be made. */
    public a_2 c(String displayName) {
        DocumentFile created = file.createDirectory(displayName);
        return created == null ? null : new a_2(created);
    }
}
