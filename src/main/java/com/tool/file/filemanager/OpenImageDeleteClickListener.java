/*
 * Builds a confirmation dialog for the image at the activity's lastPosition. The yes text and
 * DeleteImageListener, and the no text and DismissDialogListener, are stored in the builder's
 * params before the dialog is built and shown.
 */
package com.tool.file.filemanager;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.h.AlertController;

/**
 * Asks for confirmation before deleting the currently shown image.
 */
public final class OpenImageDeleteClickListener implements android.view.View.OnClickListener {
    public final Open_image_activity activity;

    public OpenImageDeleteClickListener(Open_image_activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        Open_image_activity activity = this.activity;
        // The path and position are captured at click time and handed to DeleteImageListener. The
        // entry is cast to MediaItem.
        String path = ((com.tool.file.filemanager.adapters.data.MediaItem) activity.selectedItems.get(activity.lastPosition)).path;
        int position = activity.lastPosition;
        androidx.appcompat.app.h.a_2 builder = new androidx.appcompat.app.h.a_2(activity.context, R.style.MyAlertDialogTheme);
        String title = activity.context.getString(R.string.delete);
        AlertController.b_2 params = builder.a;
        params.d = title;
        params.f = activity.context.getString(R.string.delete_txt);
        params.k = false;
        // Wrapping each label in a font tag lets Html.fromHtml return colored Spanned text for the
        // button.
        Spanned yesText = Html.fromHtml("<font color='#4E70FD'>" + activity.context.getString(R.string.yes) + "</font>");
        DeleteImageListener yesListener = new DeleteImageListener(activity, path, position);
        params.g = yesText;
        params.h = yesListener;
        Spanned noText = Html.fromHtml("<font color='#4E70FD'>" + activity.context.getString(R.string.no) + "</font>");
        DismissDialogListener noListener = new DismissDialogListener();
        params.i = noText;
        params.j = noListener;
        builder.a().show();
    }
}
