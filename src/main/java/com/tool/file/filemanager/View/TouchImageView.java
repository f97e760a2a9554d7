/*
 * Keeps one Matrix as the image's transform. fitToView resets it to a fitted, centred scale, pinch
 * steps post-multiply more scaling clamped through saveScale, and fixTranslation then pulls the
 * translation back into the allowed range. saveScale is the zoom relative to the fitted size and
 * origWidth and origHeight the fitted size, so the displayed size is taken as their product.
 * onMeasure and setImageDrawable refit when the view size or the picture changes, and the touch
 * listener reads and writes mode, last, start and the matrix directly.
 */
package com.tool.file.filemanager.View;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its picture to the view and lets the user zoom it with two fingers (1x to 3x)
 * and pan it with one. Touches go to TouchImageListener. Mode 0 is idle, 1 dragging, 2 zooming.
 */
public class TouchImageView extends AppCompatImageView {
    public Matrix matrix;
    public int mode = 0;
    public final PointF last = new PointF();
    public final PointF start = new PointF();
    private float minScale = 1f;
    private float maxScale = 3f;
    /**
     * Zoom relative to the fitted picture, kept between minScale and maxScale; 1 means exactly
     * fitted.
     */
    public float saveScale = 1f;
    public int viewWidth;
    public int viewHeight;
    /**
     * Size of the picture as fitted, before any zoom; set by fitToView.
     */
    public float origWidth;
    public float origHeight;
    /**
     * The last size onMeasure acted on, so repeated measures at the same size don't refit.
     */
    private int oldMeasuredWidth;
    private int oldMeasuredHeight;
    public ScaleGestureDetector scaleDetector;
    /**
     * A reused buffer for the matrix values, so no array is allocated on each gesture step.
     */
    private final float[] values = new float[9];

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
        setImageMatrix(matrix);
        // With the MATRIX scale type the view draws through the matrix set here instead of a
        // built-in fit.
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchImageListener(this));
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Mode 2 marks a zoom in progress for TouchImageListener.
            mode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float origScale = saveScale;
            saveScale *= scaleFactor;
            // The factor is recomputed on clamping so the matrix moves only up to the limit: at
            // 2.8 with a factor of 1.2, saveScale stops at 3 and the matrix is scaled by 3 / 2.8,
            // about 1.071.
            if (saveScale > maxScale) {
                saveScale = maxScale;
                scaleFactor = maxScale / origScale;
            } else if (saveScale < minScale) {
                saveScale = minScale;
                scaleFactor = minScale / origScale;
            }
            // While the picture is not larger than the view it zooms around the view's centre,
            // otherwise around the fingers.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight) {
                matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
            } else {
                matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            }
            // Scaling about a point can push the picture past an edge, so the translation is
            // corrected after every step.
            fixTranslation();
            return true;
        }
    }

    /** Keeps the picture from being moved past the view's edges. */
    public void fixTranslation() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // Content size comes from the fitted size times saveScale, not from the matrix's own scale
        // entry.
        float fixTransX = fixTranslation(transX, viewWidth, origWidth * saveScale);
        float fixTransY = fixTranslation(transY, viewHeight, origHeight * saveScale);
        if (fixTransX != 0 || fixTransY != 0) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the shift that brings trans into range, or 0 if it is already inside. Content larger
     * than the view may move from viewSize minus contentSize up to 0: content 1500 wide in a 1000
     * view at trans -600 returns 100, landing on -500. Smaller content may sit anywhere inside the
     * view: 800 in 1000 at trans 250 returns -50, landing on 200.
     */
    private float fixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return -trans + minTrans;
        }
        if (trans > maxTrans) {
            return -trans + maxTrans;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes are taken straight from the specs the parent offers.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Refits only when the size changed, and only while not zoomed in.
        if (oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        // Recorded only after the checks, so a zero size is tried again on the next measure.
        oldMeasuredHeight = viewHeight;
        oldMeasuredWidth = viewWidth;
        // A zoomed picture keeps its matrix on a resize and is only pulled back inside the edges.
        if (saveScale == 1) {
            fitToView();
        }
        fixTranslation();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The null check covers calls from the superclass constructor, which run before init
        // assigns matrix; before the first measure the size is 0, and onMeasure does the fit
        // instead.
        super.setImageDrawable(drawable);
        // A picture that arrives after layout (Glide loads it later) is fitted at once.
        if (matrix != null && viewWidth != 0 && viewHeight != 0) {
            // Any zoom applied to the previous picture is discarded.
            saveScale = 1f;
            fitToView();
            fixTranslation();
        }
    }

    /** Scales the picture to fit the view and centres it. */
    private void fitToView() {
        Drawable drawable = getDrawable();
        // With no drawable, or one without an intrinsic size such as a colour, there is nothing to
        // fit and the matrix keeps its last state.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        float scaleX = (float) viewWidth / (float) bmWidth;
        float scaleY = (float) viewHeight / (float) bmHeight;
        // The smaller ratio makes the whole picture fit: a 2000 x 1000 picture in a 1080 x 1920
        // view scales by 0.54, not 1.92, to 1080 x 540.
        float scale = Math.min(scaleX, scaleY);
        matrix.setScale(scale, scale);
        float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
        float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
        redundantYSpace /= 2f;
        // Half the unused space on each side centres the picture: (1920 - 540) / 2 = 690 above and
        // below, and 0 at the left and right.
        redundantXSpace /= 2f;
        matrix.postTranslate(redundantXSpace, redundantYSpace);
        // This equals the scaled picture size, 1080 x 540 in the example, which fixTranslation and
        // onScale multiply by saveScale.
        origWidth = viewWidth - 2 * redundantXSpace;
        origHeight = viewHeight - 2 * redundantYSpace;
        setImageMatrix(matrix);
    }
}
