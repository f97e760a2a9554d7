/*
 * showBasicDialog only forwards to createSimpleDialog, and neither shows anything.
 * createSimpleDialog fills a material-dialogs builder field by field, then constructs the dialog
 * from it.
 */
package com.tool.file.filemanager.ui.dialogs;

import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;

/**
 * Builds the app's plain question dialogs. texts holds, in order: the message, the title, the
 * positive button, the negative button and the neutral button (null = no neutral button). The
 * buttons take the activity's accent colour, the dialog its theme. The caller sets the button
 * listeners and shows the dialog.
 */
public final class DialogFactory {
    private DialogFactory() {
    }

    public static com.afollestad.materialdialogs.g showBasicDialog(BaseScreenActivity activity, String[] texts) {
        return createSimpleDialog(activity, texts);
    }

    /**
     * texts must have at least five elements, because texts[4] is read even when there is no
     * neutral button; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static com.afollestad.materialdialogs.g createSimpleDialog(BaseScreenActivity activity, String[] texts) {
        int accentColor = activity.getAccent();
        com.afollestad.materialdialogs.g.a_2 builder = new com.afollestad.materialdialogs.g.a_2(activity);
        builder.B = androidx.activity.b_2.b(activity.getThemeMode());
        builder.a(texts[0]);
        builder.j(texts[1]);
        builder.i(texts[2]);
        builder.h(accentColor);
        builder.e(texts[3]);
        builder.d(accentColor);
        if (texts[4] != null) {
            builder.n = texts[4];
        }
        return new com.afollestad.materialdialogs.g(builder);
    }
}
