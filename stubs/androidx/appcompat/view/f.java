// Short name used by the app for AppCompat's SupportMenuInflater.
package androidx.appcompat.view;

import android.content.Context;

public class f extends SupportMenuInflater {
    public f(Context context) {
        super(context);
    }
}
