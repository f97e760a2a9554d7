package com.tool.file.filemanager.Bottomsheetfragments;

import android.app.Dialog;
import android.view.View;

/** Dismisses the given dialog when the view is clicked */
public final class NeutralDismissListener implements View.OnClickListener {
  /**
   * The dialog this listener closes. The input listener is never called from here.
   */
  private final Dialog dialog;

  public NeutralDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
