/*
 * Builds a Dialog in the wide dialog style and sets the dim amount of its window's layout params.
 * It then wires the delete view to VideoDeleteConfirmListener, which receives the activity and the
 * dialog, and the cancel view to DialogDismissListener.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

/**
 * Opens the confirm-delete dialog (dialog-based, not a Material AlertDialog).
 */
public final class VideoDeleteClickListener implements android.view.View.OnClickListener {
    public final VideoActivity activity;

    public VideoDeleteClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        VideoActivity activity = this.activity;
        Dialog dialog = new Dialog(activity, R.style.Dummy_WideDialog80);
        android.view.WindowManager.LayoutParams lp = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0.0f;
        View cancelView = androidx.appcompat.widget.d_2.i(dialog, lp, R.drawable.bg_dialog,
                R.layout.delete_dialog, R.id.tv_cancel);
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new VideoDeleteConfirmListener(activity, dialog));
        cancelView.setOnClickListener(new DialogDismissListener(dialog));
    }
}
