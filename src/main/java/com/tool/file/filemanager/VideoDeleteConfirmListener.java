/*
 * Closes the confirmation dialog, puts up the activity's progress dialog with the deleting
 * message, and starts a new thread for the work that follows.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;

/**
 * Confirms a delete: dismisses the dialog, shows the progress dialog and
 * runs the deletion on a background thread.
 */
public final class VideoDeleteConfirmListener implements View.OnClickListener {
  public final VideoActivity activity;
  public final Dialog dialog;

  public VideoDeleteConfirmListener(VideoActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View ignore)
  {
    // The choice dialog closes first so the progress dialog is not stacked under it.
    dialog.dismiss();
    // The progress dialog is read through the activity at click time, so it is whatever onCreate
    // assigned.
    Dialog progress = activity.progressDialog;
    // Show progress only if it exists and is not already on screen.
    if (progress != null && !progress.isShowing()) {
      // The message is set each time the dialog is shown, replacing any earlier text.
      activity.progressDialog.setMessage(activity.getString(R.string.deleting));
      activity.progressDialog.show();
    }
    new Thread(new androidx.activity.e(
        3, 
        activity
    )).start();
  }
}
