/*
 * A click listener bound at construction to one dialog sheet. A click touches only that sheet and
 * leaves files and selection alone.
 */
package com.tool.file.filemanager;

import android.view.View;

/**
 * The cancel button of the image viewer's delete sheet.
 */
public final class DeleteSheetCancelListener implements com.marcoscg.dialogsheet.c_2.a_2 {
    public final com.marcoscg.dialogsheet.c_2 dialogSheet;

    public DeleteSheetCancelListener(com.marcoscg.dialogsheet.c_2 dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    /** Cancel: only closes the sheet. */
    @Override
    public final void onClick(View view) {
        dialogSheet.a.dismiss();
    }
}
