package com.tool.file.filemanager.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tab indicator under the file browser's toolbar (id indicator in main_toolbar). MainActivity
 * shows or hides its layout (indicator_layout) with the browsing fragments.
 */
public class Indicator extends View {

    public Indicator(Context context) {
        super(context);
    }

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
