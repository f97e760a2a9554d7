// Short name used by the app for AppCompat's AlertDialog: h.a_2 is its Builder, whose field a holds
// the dialog parameters (AppCompat's package-private AlertController.AlertParams, read by the app as
// AlertController.b_2).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class h {
    private h() {
    }

    public static final class AlertController {
        private AlertController() {
        }

        /** AlertController.AlertParams: the fields the app sets. */
        public static final class b_2 {
            /** mTitle */
            public CharSequence d;
            /** mMessage */
            public CharSequence f;
            /** mPositiveButtonText */
            public CharSequence g;
            /** mPositiveButtonListener */
            public DialogInterface.OnClickListener h;
            /** mNegativeButtonText */
            public CharSequence i;
            /** mNegativeButtonListener */
            public DialogInterface.OnClickListener j;
            /** mCancelable */
            public boolean k = true;
        }
    }

    /** AlertDialog.Builder */
    public static final class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final AlertDialog.Builder builder;

        public a_2(Context context, int theme) {
            builder = new AlertDialog.Builder(context, theme);
        }

        /** create() */
        public AlertDialog a() {
            // Only these six values reach the dialog. AppCompat's Builder also carries an icon,
            // list items, a neutral button and other params, none of which can be set here.
            builder.setTitle(a.d);
            builder.setMessage(a.f);
            builder.setPositiveButton(a.g, a.h);
            builder.setNegativeButton(a.i, a.j);
            builder.setCancelable(a.k);
            return builder.create();
        }
    }
}
