/*
 * Turns touch events on a TouchImageView into panning and clicks. Every event first goes to the
 * view's scale detector. ACTION_DOWN records the start point and sets mode 1, ACTION_MOVE in mode
 * 1 shifts the view's matrix by the finger's travel, and ACTION_UP or ACTION_POINTER_UP sets mode
 * 0. The state lives in the view's last, start, mode and matrix fields, and the matrix is
 * reapplied and the view invalidated after every event.
 */
package com.tool.file.filemanager.View;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class TouchImageListener implements View.OnTouchListener {
    public final TouchImageView touchImage;

    public TouchImageListener(TouchImageView touchImageView) {
        this.touchImage = touchImageView;
    }

    @SuppressLint({"ClickableViewAccessibility", "SwitchIntDef"})
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        TouchImageView touchImageView = this.touchImage;
        touchImageView.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_POINTER_UP) {
                        touchImageView.mode = 0;
                    }
                } else if (touchImageView.mode == 1) {
                    float x = current.x;
                    PointF last = touchImageView.last;
                    float deltaX = x - last.x;
                    float deltaY = current.y - last.y;
                    float viewWidth = touchImageView.viewWidth;
                    float origWidth = touchImageView.origWidth;
                    // Example: an origWidth of 500 at saveScale 1.5 is 750 wide, which exceeds a
                    // 720-wide view, so deltaX is kept and the image can pan sideways.
                    float saveScale = touchImageView.saveScale;
                    // no horizontal panning while the image fits the view's width
                    if (origWidth * saveScale <= viewWidth) {
                        deltaX = 0.0f;
                    }
                    float viewHeight = touchImageView.viewHeight;
                    // Vertical panning follows the same rule, using origHeight against viewHeight.
                    if (saveScale * touchImageView.origHeight <= viewHeight) {
                        deltaY = 0.0f;
                    }
                    touchImageView.matrix.postTranslate(deltaX, deltaY);
                    touchImageView.fixTranslation();
                    // Saving the current point makes the next move's delta relative to this event
                    // rather than to the touch start.
                    touchImageView.last.set(current.x, current.y);
                }
            } else {
                touchImageView.mode = 0;
                int distanceX = (int) Math.abs(current.x - touchImageView.start.x);
                int distanceY = (int) Math.abs(current.y - touchImageView.start.y);
                // barely moved: treat as a click
                if (distanceX < 3 && distanceY < 3) {
                    touchImageView.performClick();
                }
            }
        } else {
            PointF last = touchImageView.last;
            last.set(current);
            touchImageView.start.set(last);
            touchImageView.mode = 1;
        }
        touchImageView.setImageMatrix(touchImageView.matrix);
        touchImageView.invalidate();
        // Returning true consumes every event, so the rest of the gesture keeps arriving at this
        // listener.
        return true;
    }
}
