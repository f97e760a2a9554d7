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
        // Opens a second, confirming dialog, then dismisses the one that was clicked.
        Dialog dialog2 = new Dialog(this.privacySetting);

        dialog2.setContentView(R.layout.location_permission_dialog);

        WindowManager.LayoutParams attributes = dialog2.getWindow().getAttributes();
        attributes.flags |= 2;
        dialog2.getWindow().setAttributes(attributes);
        dialog2.getWindow().setBackgroundDrawableResource(R.drawable.bg_card_ads);
        // Neither outside taps nor back close it, so one of its two buttons must be used.
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.show();

        TextView actionProceed = (TextView) dialog2.findViewById(R.id.actionProceed);
        TextView actionKeepIt = (TextView) dialog2.findViewById(R.id.actionKeepIt);

        final TextView titleText = (TextView) dialog2.findViewById(R.id.titleText);
        final TextView descText = (TextView) dialog2.findViewById(R.id.descriptionText);

        titleText.setText(R.string.not_access_location_permission_confirm);
        descText.setText(R.string.desc_location_permission_confirm);

        // Keep-it goes to PrivacyDeclineListener, which re-enables location if not yet allowed.
        // Proceed goes to PrivacyDeclineClickListener.
        actionKeepIt.setOnClickListener(new PrivacyDeclineListener(this.privacySetting, dialog2));
        actionProceed.setOnClickListener(new PrivacyDeclineClickListener(this.privacySetting, dialog2));
        this.dialog.dismiss();
    }
}
