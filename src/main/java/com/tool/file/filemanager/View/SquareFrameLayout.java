package com.tool.file.filemanager.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that measures with the same width and height
 */
public class SquareFrameLayout extends FrameLayout {

  public SquareFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height is measured from the width spec, so the frame stays square at whatever width it gets.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
