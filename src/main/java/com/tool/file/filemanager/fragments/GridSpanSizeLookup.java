/*
 * Span lookup for a grid list. It makes items of view types 1 and 2 fill a whole row and gives
 * every other item one cell.
 */
package com.tool.file.filemanager.fragments;

import androidx.recyclerview.widget.GridLayoutManager;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final FileListFragment fragment;

  public GridSpanSizeLookup(FileListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getSpanSize(int i) {
    int viewType = fragment.fileAdapter.getItemViewType(i);
    // For example, with fragment.columns at 3, an item of type 1 or 2 spans all 3 columns and a
    // normal item spans 1.
    if (viewType == 1 || viewType == 2) {
      return fragment.columns;
    }
    return 1;
  }
}
