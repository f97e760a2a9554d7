// Short name used by the app for material-dialogs' Theme (LIGHT or DARK dialog).
package com.afollestad.materialdialogs;

public enum j {
    LIGHT(Theme.LIGHT),
    DARK(Theme.DARK);

    public final Theme theme;

    j(Theme theme) {
        this.theme = theme;
    }
}
