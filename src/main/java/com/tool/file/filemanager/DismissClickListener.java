/*
 * Dismisses the dialog passed to its constructor whenever a view using this listener is clicked;
 * the clicked view itself is ignored.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissClickListener(Dialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View ignore)
  {
    dialog.dismiss();
  }
}
