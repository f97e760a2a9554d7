// Short name used by the app for material-dialogs' DialogAction (which button of a dialog).
package com.afollestad.materialdialogs;

public enum b_2 {
    POSITIVE(DialogAction.POSITIVE),
    NEUTRAL(DialogAction.NEUTRAL),
    NEGATIVE(DialogAction.NEGATIVE);

    public final DialogAction action;

    b_2(DialogAction action) {
        this.action = action;
    }
}
