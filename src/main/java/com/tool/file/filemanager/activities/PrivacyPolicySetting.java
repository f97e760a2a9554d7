/*
 * Screen with one switch that turns location collection on or off through LocationSdk. It keeps
 * the switch, the stored PreferencesManager flag and the SDK state in step. Turning the switch on
 * opens ConfirmDialogFragment, whose listener interface this activity implements through
 * requestLocationPermission and uncheckLocationSwitch. Turning it off opens a dialog that can't be
 * cancelled, whose buttons are handled by PrivacyAcceptListener and PrivacyDialogListener. The
 * result for request 202 and each onResume reset all three pieces of state from whether
 * ACCESS_FINE_LOCATION is actually granted.
 */
package com.tool.file.filemanager.activities;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.location.allsdk.LocationSdk;
import com.location.allsdk.PreferencesManager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.ui.dialogs.ConfirmDialogFragment;

public class PrivacyPolicySetting extends BaseActivity implements ConfirmDialogFragment.DialogListener{
    /**
     * Its SDKs are started or stopped alongside each switch update driven by the permission state.
     */
    public LocationSdk locationService;
    /**
     * Holds the user's on/off choice; the switch shows on only when this is true and the
     * permission is granted.
     */
    public PreferencesManager locationPrefs;
    public com.google.android.gms.ads.internal.a_2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        int nightModeFlags = getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // Night mode clears only the light-status bit from the current flags, while the other
        // branch replaces all flags.
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main));
        }
        View view = getLayoutInflater().inflate(R.layout.activity_privacy_policy_setting, null, false);
        // Each required view must be present, and the first missing one aborts creation with its
        // resource name; binding keeps only the back button and the switch.
        int i = R.id.liLocation;
        if ((LinearLayout) androidx.appcompat.widget.m.e(view, i) == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.main_back;
        ImageView mainBack = (ImageView) androidx.appcompat.widget.m.e(view, i);
        if (mainBack == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.rl_bottom;
        if ((LinearLayout) androidx.appcompat.widget.m.e(view, i) == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.switchLocationPermission;
        SwitchCompat switchLocationPermission = (SwitchCompat) androidx.appcompat.widget.m.e(view, i);
        if (switchLocationPermission == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.tool_rl_main;
        if ((RelativeLayout) androidx.appcompat.widget.m.e(view, i) == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        i = R.id.tvTitle;
        if ((TextView) androidx.appcompat.widget.m.e(view, i) == null) {
            String missingId = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        binding = new com.google.android.gms.ads.internal.a_2((RelativeLayout) view, mainBack, switchLocationPermission);
        setContentView(view);

        // Both are created before the listeners are set, because the switch handlers, the
        // permission result and onResume all use them.
        locationService = new LocationSdk(this);
        locationPrefs = new PreferencesManager(this);

        ((ImageView) binding.b).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((SwitchCompat) binding.c).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed separates user taps from setChecked calls made in code (onResume, the
                // permission result), so those calls don't reopen the dialogs.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // The switch already shows on at this point; its final state depends on
                        // the permission flow that follows.
                        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                        confirmDialog.s0(getSupportFragmentManager(), "");
                    } else {

                        // The switch now shows off, but the stored flag and the SDKs are left to
                        // this dialog's buttons.
                        final Dialog dialog = new Dialog(PrivacyPolicySetting.this);
                        dialog.setContentView(R.layout.location_permission_dialog);

                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                        dialog.getWindow().setAttributes(lp);
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_card_ads);

                        // Neither an outside tap nor back closes it, so one of the two buttons
                        // must be used.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();

                        // Looked up on the dialog, so the search covers its own layout and not the
                        // activity's.
                        TextView actionProceed = dialog.findViewById(R.id.actionProceed);
                        TextView actionKeepIt = dialog.findViewById(R.id.actionKeepIt);

                        actionKeepIt.setOnClickListener(new PrivacyAcceptListener(PrivacyPolicySetting.this, dialog));
                        actionProceed.setOnClickListener(new PrivacyDialogListener(PrivacyPolicySetting.this, dialog));
                    }
                }
            }
        });
    }

    /**
     * Position of ACCESS_FINE_LOCATION in the single-entry array asked for in
     * requestLocationPermission.
     */
    public final static int LOCATION_RESULT_INDEX = 0;

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 202 is the request code passed in requestLocationPermission.
        if (requestCode == 202) {
            // An empty result array, which Android gives when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[LOCATION_RESULT_INDEX] == PackageManager.PERMISSION_GRANTED) {
                // User granted permission, update switch state and initialize SDKs
                ((SwitchCompat) binding.c).setChecked(true);
                locationPrefs.setLocationOn(true);
                locationService.initializeSdks();
            } else {
                // User denied permission, ensure all SDKs are disabled
                locationService.disableAllSdks();
                ((SwitchCompat) binding.c).setChecked(false);
                locationPrefs.setLocationOn(false);
            }
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Check actual permission and saved preference
        boolean hasPermission = (ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        // A stored true without the permission, for example after it is revoked in system
        // settings, still shows off and stops the SDKs; the stored flag itself is not changed
        // here.
        boolean isOn = hasPermission && locationPrefs.isLocationOn();

        // Update UI and SDK state
        ((SwitchCompat) binding.c).setChecked(isOn);
        if (!isOn) {
            locationService.disableAllSdks();
        } else {
            locationService.initializeSdks();
        }
    }

    @Override
    public final void requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Permission is already granted
            ((SwitchCompat) binding.c).setChecked(true);
            locationPrefs.setLocationOn(true);
            locationService.initializeSdks();
        } else {
            // Request permission. No rationale after an earlier request means the prompt will not
            // show again, so the app settings are offered instead.
            if (preferences.getBoolean("location_permission_asked", false) && !ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)) {
                // The dialog can only be left through its grant button, which
                // OpenAppSettingsListener handles.
                new AlertDialog.Builder(PrivacyPolicySetting.this).setCancelable(false).setTitle(R.string.permissions_required).setMessage(R.string.you_need_to_give_some_required_permissions_to_run_this_app_smoothly).setPositiveButton(getResources().getString(R.string.grant), new OpenAppSettingsListener(this)).show();
            } else {
                // The flag is written before the request, so a later denial without rationale can
                // be told apart from a first request.
                preferences.edit().putBoolean("location_permission_asked", true).apply();
                ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION}, 202);
            }
        }
    }

    /**
     * Resets only the switch; the stored flag and the SDK state stay as they are, and because this
     * setChecked is not a press, the switch listener does nothing.
     */
    @Override
    public final void uncheckLocationSwitch() {
        ((SwitchCompat) binding.c).setChecked(false);
    }
}
