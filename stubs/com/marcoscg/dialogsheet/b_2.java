// Stand-in for the DialogSheet library's negative-button click handler: closes the sheet, then tells
// the app's OnNegativeClickListener (c_2.a_2).
package com.marcoscg.dialogsheet;

import android.view.View;

public final class b_2 implements View.OnClickListener {
    public final c_2 sheet;
    public final c_2.a_2 listener;

    public b_2(c_2 sheet, c_2.a_2 listener) {
        this.sheet = sheet;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        sheet.a.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
