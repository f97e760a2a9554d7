package com.tool.file.filemanager.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.R;

/**
 * One-pixel line between the rows of the file list. showTop also draws one above the first row;
 * with show false nothing is drawn.
 */
public final class ListDivider extends RecyclerView.ItemDecoration {
    public final boolean showTop;
    public final boolean show;
    private final Paint paint = new Paint();
    private final int height;

    public ListDivider(Context context, boolean showTop, boolean show) {
        this.showTop = showTop;
        this.show = show;
        paint.setColor(ContextCompat.getColor(context, R.color.md_divider_black));
        height = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!show) return;
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, showTop && position == 0 ? height : 0, 0, height);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!show) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (showTop && parent.getChildAdapterPosition(child) == 0) {
                canvas.drawRect(left, child.getTop() - height, right, child.getTop(), paint);
            }
            canvas.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
        }
    }
}
