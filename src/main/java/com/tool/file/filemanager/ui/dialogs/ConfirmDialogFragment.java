/*
 * Builds an AlertDialog whose two buttons call back into the host activity. onCreateDialog casts
 * requireActivity() to DialogListener, so a host that does not implement it fails with
 * ClassCastException. s0 only forwards to show.
 */
package com.tool.file.filemanager.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tool.file.filemanager.R;

/**
 * Asks before location use is switched on (PrivacyPolicySetting). Yes asks the host for the
 * location permission; No turns the host's switch back off. It has to be answered with a button.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /** The host activity. */
    public interface DialogListener {
        void requestLocationPermission();

        void uncheckLocationSwitch();
    }

    /** show(FragmentManager, String) under the app's short name. */
    public void s0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cast once when the dialog is created; both button handlers capture this one reference.
        final DialogListener listener = (DialogListener) requireActivity();
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.location_confirm_title)
                .setMessage(R.string.location_confirm_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.requestLocationPermission();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.uncheckLocationSwitch();
                    }
                })
                .create();
    }
}
