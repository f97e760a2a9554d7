// Stand-in for the DialogSheet library's sheet dialog: a Material BottomSheetDialog with a theme.
package com.marcoscg.dialogsheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d_2 extends BottomSheetDialog {
    public d_2(Context context, int theme) {
        super(context, theme);
    }
}
