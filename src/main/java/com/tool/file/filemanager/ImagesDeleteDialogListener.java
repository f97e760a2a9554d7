/*
 * Shows the delete confirmation dialog for the images screen. Its delete view is wired to
 * SdcardAccessClickListener, which gets the dialog, and its cancel view to
 * ImagesDialogCancelListener.
 */
package com.tool.file.filemanager;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class ImagesDeleteDialogListener implements View.OnClickListener {
    public final ImagesActivity activity;

    public ImagesDeleteDialogListener(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ImagesActivity activity = this.activity;
        Dialog dialog = new Dialog(activity, R.style.Dummy_WideDialog80);
        WindowManager.LayoutParams params = androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog);
        // Zero dim leaves the images list visible and undarkened behind the dialog.
        params.dimAmount = 0.0F;
        View cancelView = androidx.appcompat.widget.d_2.i(dialog, params, R.drawable.bg_dialog,
                R.layout.delete_dialog, R.id.tv_cancel);
        dialog.findViewById(R.id.tv_delete).setOnClickListener(new SdcardAccessClickListener(activity, dialog));
        cancelView.setOnClickListener(new ImagesDialogCancelListener(dialog));
    }
}
