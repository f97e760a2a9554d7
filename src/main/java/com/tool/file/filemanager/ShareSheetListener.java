package com.tool.file.filemanager;

import android.view.View;

/**
 * Keeps a reference to the sheet it was created with; declares no method body of its own.
 */
public final class ShareSheetListener implements com.marcoscg.dialogsheet.c_2.a_2 {
    public final com.marcoscg.dialogsheet.c_2 dialogSheet;

    public ShareSheetListener(com.marcoscg.dialogsheet.c_2 dialogSheet) {
        this.dialogSheet = dialogSheet;
    }

    /** Cancel: only closes the sheet. */
    @Override
    public final void onClick(View view) {
        dialogSheet.a.dismiss();
    }
}
