/*
 * Shows a separate empty-state view based on the adapter's file list. setAdapter moves one shared
 * observer from the old adapter to the new one. Each onChanged notification then reruns
 * updateEmptyView, as setEmptyView also does. The adapter must be a FileAdapter, because its files
 * list is read directly.
 */
package com.tool.file.filemanager.PickerDialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.PickerDialog.ui.FileAdapter;

import java.io.File;
import java.util.List;

/**
 * A RecyclerView that shows an empty view when its adapter has no files to list
 * (or only the "GOBACK" entry).
 */
public class EmptyRecyclerView extends RecyclerView {

  public final AdapterObserver emptyObserver = new AdapterObserver();
  public View emptyView;

  public EmptyRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void updateEmptyView() {
    if (emptyView == null) {
      return;
    }

    List<File> files = ((FileAdapter) getAdapter()).files;
    // Visible when the list is empty or holds only the "GOBACK" entry: [GOBACK] gives VISIBLE,
    // while [GOBACK, a.txt] gives GONE.
    emptyView.setVisibility(
        files.isEmpty() || (files.size() == 1 && files.get(0).getPath().equals("GOBACK")) ?
            VISIBLE : GONE);
  }

  @Override
  public void setAdapter(Adapter adapter) {
    Adapter old = getAdapter();
    if (old != null) {
      old.unregisterAdapterDataObserver(emptyObserver);
    }
    super.setAdapter(adapter);

    if (adapter != null) {
      adapter.registerAdapterDataObserver(emptyObserver);
    }
  }

  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
    updateEmptyView();
  }

  /**
   * Only onChanged is overridden, so item-range insert or remove notifications leave the empty
   * view as it was.
   */
  final class AdapterObserver extends AdapterDataObserver {
    @Override public final void onChanged() {
      updateEmptyView();
    }
  }

}
