/*
 * Gives grid cells even gaps from each item's adapter column; spanCount, spacing and includeEdge
 * must be set first, and spanCount zero divides by zero.
 */
package com.tool.file.filemanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView item decoration that adds equal spacing around grid items.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  public int spanCount;
  public int spacing;
  public boolean includeEdge;

  @Override
  public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
  {
    RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
    int position = holder == null ? -1 : holder.getAdapterPosition();
    int column = position % spanCount; // item column

    if (includeEdge) {
      // With spanCount 3 and spacing 30, columns get left/right offsets of 30/10, 20/20 and 10/30,
      // so outer edges and inner gaps are all 30.
      outRect.left = spacing - column * spacing / spanCount;
      outRect.right = (column + 1) * spacing / spanCount;

      if (position < spanCount) { // top edge
        outRect.top = spacing;
      }
      outRect.bottom = spacing; // item bottom
    } 
    else {
      // Same example without edges: 0/20, 10/10, 20/0, giving inner gaps of 30 and no outer
      // margin.
      outRect.left = column * spacing / spanCount;
      outRect.right = spacing - (column + 1) * spacing / spanCount;
      if (position >= spanCount) {
        outRect.top = spacing; // item top
      }
    }
  }
}
