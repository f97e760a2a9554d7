/*
 * When clicked, replaces the current dialog with a confirmation dialog about location access. The
 * confirmation dialog is styled, made non-cancelable, filled with confirmation texts and given one
 * listener per button; then the first dialog is dismissed.
 */
package com.tool.file.filemanager.activities;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tool.file.filemanager.R;

public final class PrivacyDialogListener implements View.OnClickListener {

    public final PrivacyPolicySetting privacySetting;
    public final Dialog dialog;

    public PrivacyDialogListener(PrivacyPolicySetting privacySetting, Dialog dialog) {
        this.privacySetting = privacySetting;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The settings activity is the context for the new dialog.
        Dialog confirmDialog = new Dialog(this.privacySetting);

        confirmDialog.setContentView(R.layout.location_permission_dialog);

        WindowManager.LayoutParams attributes = confirmDialog.getWindow().getAttributes();
        // Adds dimming behind the dialog to its existing window flags instead of replacing them.
        attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        confirmDialog.getWindow().setAttributes(attributes);
        confirmDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_card_ads);
        // Neither outside taps nor back close it, so one of its two buttons must be used.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.show();

        TextView actionProceed = (TextView) confirmDialog.findViewById(R.id.actionProceed);
        TextView actionKeepIt = (TextView) confirmDialog.findViewById(R.id.actionKeepIt);

        final TextView titleText = (TextView) confirmDialog.findViewById(R.id.titleText);
        final TextView descText = (TextView) confirmDialog.findViewById(R.id.descriptionText);

        titleText.setText(R.string.not_access_location_permission_confirm);
        descText.setText(R.string.desc_location_permission_confirm);

        // Keep-it turns the switch back on and requests permission only when location is not yet
        // allowed.
        actionKeepIt.setOnClickListener(new PrivacyDeclineListener(this.privacySetting, confirmDialog));
        actionProceed.setOnClickListener(new PrivacyDeclineClickListener(this.privacySetting, confirmDialog));
        // The original dialog closes only after the confirmation dialog is already showing.
        this.dialog.dismiss();
    }
}
