/*
 * Select-all checkbox handler for VideoActivity. It marks every adapter item of type 2 as selected
 * or not selected, refreshes the list, and shows the count in the summary bar. Unlike the image
 * handler, it has no isPressed check, so a check change made from code also rewrites the
 * selection.
 */
package com.tool.file.filemanager;

import android.widget.CompoundButton;

/**
 * Checkbox listener that selects or deselects all items in VideoActivity.
 */
public final class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final VideoActivity activity;

  public VideoCheckListener(VideoActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Counts only type-2 items, so the text can be smaller than the list size; three of eight
    // gives "3 " plus the string.
    int selCount = 0; 
    if (isChecked) {
      for (int i = 0; i < activity.adapter.items.size(); i++) {
          if (activity.adapter.items.get(i).type == 2) {
            activity.adapter.items.get(i).selected = true;
            selCount++;
          }
      }
      activity.adapter.notifyDataSetChanged();
      String selected = activity.getResources().getString(R.string.selected);
      activity.summaryBar.summaryText.setText(selCount + " " +  selected);
    } else{
      for (int i = 0; i < activity.adapter.items.size(); i++) {
          if (activity.adapter.items.get(i).type == 2) {
            activity.adapter.items.get(i).selected = false;
          }
      } 
      activity.adapter.notifyDataSetChanged();
      String selected = activity.getResources().getString(R.string.selected);
      // Shows zero after clearing, whatever the earlier count was.
      activity.summaryBar.summaryText.setText("0" + " " +  selected);
    }
  }
}
