/*
 * Alert button handler that only dismisses the dialog raising the click.
 */
package com.tool.file.filemanager;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
