/*
 * Returns true for every touch event, so each one counts as handled and the view's own touch
 * handling never runs.
 */
package com.tool.file.filemanager.activities;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
