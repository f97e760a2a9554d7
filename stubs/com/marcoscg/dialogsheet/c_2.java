// Stand-in for the DialogSheet library's DialogSheet (com.marcoscg:dialogsheet, not served from Maven
// Central): only the fields the app fills by hand and the two button-listener types. a is the sheet
// dialog, b/c/d the background/title/message colours, e/f the title/message views, g/h/i the
// positive/negative/neutral buttons, j the text container, k the message container, l the custom view.
package com.marcoscg.dialogsheet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

public class c_2 {
    public d_2 a;
    public int b;
    public int c;
    public int d;
    public AppCompatTextView e;
    public AppCompatTextView f;
    public MaterialButton g;
    public MaterialButton h;
    public MaterialButton i;
    public RelativeLayout j;
    public LinearLayout k;
    public View l;

    /** OnNegativeClickListener: told when the negative button is pressed. */
    public interface a_2 {
        void onClick(View v);
    }

    /** OnPositiveClickListener: told when the positive button is pressed. */
    public interface b_2 {
        void onClick(View v);
    }
}
