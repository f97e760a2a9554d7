/*
 * Builds the bottom sheet for adding a remote connection. r0 inflates fragment_sheet_cloud and
 * looks up its seven required views one after another. Only when all of them exist does it wrap
 * them in a CloudSheetBinding, colour the root by the host's app theme, reveal the cloud rows when
 * the cloud addon is installed and point every row at onClick. onClick turns a row ID into an
 * action: the four cloud rows sign in through MainActivity by way of connectCloud, while SCP and
 * SMB open their own connection dialogs. binding is written only on the success path of r0, which
 * otherwise throws rather than returning a partly built sheet.
 */
package com.tool.file.filemanager.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.Home_activity_main;
import com.tool.file.filemanager.activities.MainActivity;
import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.databinding.CloudSheetBinding;
import com.tool.file.filemanager.ui.dialogs.SftpConnectionDialog;
import com.tool.file.filemanager.ui.dialogs.SmbConnectionDialog;
import com.tool.file.filemanager.utils.ColorUtils;
import com.tool.file.filemanager.utils.FileType;

/**
 * Bottom sheet that lists the remote connection choices and handles clicks on all of its rows
 * itself through onClick.
 */
public class AddConnectionSheetFragment extends com.google.android.material.bottomsheet.i implements View.OnClickListener {

    /**
     * Stays null until r0 has found all seven views. Once set, its rootView is the view handed to
     * dialog.setContentView, and its fields are the same views the listeners were attached to.
     */
    public CloudSheetBinding binding;

    /**
     * Checks whether the amaze-cloud addon is installed.
     *
     * @param context context used to query the package manager.
     * @return true if the addon package is installed.
     */
    public static final boolean isAmazeCloudInstalled(Context context) {
        // The method uses only the given context and no fragment state, so it can be called
        // without an instance, as r0 does with v().
        final PackageManager pm = context.getPackageManager();
        try {
            // Only whether the package exists matters, so the returned info is discarded. A
            // missing package comes back as NameNotFoundException, which maps to false.
            pm.getPackageInfo("com.filemanager.amazecloud", PackageManager.GET_ACTIVITIES);
            return true; // Success !
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * MainActivity's name for the same check: whether the cloud plugin is installed.
     */
    public static final boolean isCloudPluginInstalled(Context context) {
        // Pure delegation, so the two names always give the same answer for the same context.
        return isAmazeCloudInstalled(context);
    }

    @Override
    public final void L(Bundle savedInstanceState) {
        super.L(savedInstanceState);
        q0();
    }

    /**
     * Builds the sheet's content for the given dialog. It either ends by calling setContentView
     * with a fully wired layout or throws NullPointerException, so the dialog never receives a
     * layout with views missing. The style argument is only passed on to the superclass.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void r0(Dialog dialog, int style) {
        super.r0(dialog, style);
        // The layout is inflated with no parent, so its root gets parent-specific layout params
        // only when setContentView attaches it to the dialog.
        View view = w().inflate(R.layout.fragment_sheet_cloud, null, false);
        // Bind the required views, reporting the first one that is missing
        int missingId = R.id.btn_oldconnection;
        // missingId is always moved to the next view's ID just before that view is looked up, so
        // after a null result it names the view that was not found. For example, if
        // linear_layout_dropbox is absent, btn_oldconnection and linear_layout_box are found,
        // missingId is R.id.linear_layout_dropbox when the lookup returns null, and control drops
        // out of every nested if to the throw at the end.
        Button btnOldconnection = (Button) androidx.appcompat.widget.m.e(view, R.id.btn_oldconnection);
        if (btnOldconnection != null) {
            missingId = R.id.linear_layout_box;
            LinearLayout linearLayoutBox = (LinearLayout) androidx.appcompat.widget.m.e(view,
                    R.id.linear_layout_box);
            if (linearLayoutBox != null) {
                missingId = R.id.linear_layout_dropbox;
                LinearLayout linearLayoutDropbox = (LinearLayout) androidx.appcompat.widget.m.e(view,
                        R.id.linear_layout_dropbox);
                if (linearLayoutDropbox != null) {
                    missingId = R.id.linear_layout_google_drive;
                    LinearLayout linearLayoutGoogleDrive = (LinearLayout) androidx.appcompat.widget.m.e(view,
                            R.id.linear_layout_google_drive);
                    if (linearLayoutGoogleDrive != null) {
                        missingId = R.id.linear_layout_onedrive;
                        LinearLayout linearLayoutOnedrive = (LinearLayout) androidx.appcompat.widget.m.e(view,
                                R.id.linear_layout_onedrive);
                        if (linearLayoutOnedrive != null) {
                            missingId = R.id.linear_layout_scp;
                            LinearLayout linearLayoutScp = (LinearLayout) androidx.appcompat.widget.m.e(view,
                                    R.id.linear_layout_scp);
                            if (linearLayoutScp != null) {
                                missingId = R.id.linear_layout_smb;
                                LinearLayout linearLayoutSmb = (LinearLayout) androidx.appcompat.widget.m.e(view,
                                        R.id.linear_layout_smb);
                                // This is the seventh and last lookup. Only when it also succeeds
                                // does control enter this block, and the block always ends in
                                // return, so the throw below is reached only after a failed
                                // lookup.
                                if (linearLayoutSmb != null) {
                                    // The inflated root is cast to CoordinatorLayout, so
                                    // fragment_sheet_cloud must have one at its root or this
                                    // throws ClassCastException.
                                    binding = new CloudSheetBinding((CoordinatorLayout) view, btnOldconnection,
                                            linearLayoutBox, linearLayoutDropbox, linearLayoutGoogleDrive,
                                            linearLayoutOnedrive, linearLayoutScp, linearLayoutSmb);
                                    // Any host that is not a MainActivity (Home_activity_main,
                                    // SMB_Connection) reads the theme as a BaseActivity.
                                    if (m() instanceof MainActivity) {
                                        // Both host branches choose the same colours for the first
                                        // two theme checks. They differ only in the fallback:
                                        // plain white for MainActivity and the top_round_corner
                                        // drawable for the other host.
                                        if (androidx.profileinstaller.g.a(((MainActivity) m()).getAppTheme(), 2)) {
                                            // The theme value is tested against 2 first and then
                                            // against 5, and the first match wins. A value
                                            // matching neither gets the fallback colour.
                                            binding.rootView.setBackgroundColor(
                                                    ColorUtils.getColor(v(), R.color.holo_dark_background));
                                        } else if (androidx.profileinstaller.g.a(((MainActivity) m()).getAppTheme(), 5)) {
                                            binding.rootView.setBackgroundColor(
                                                    ColorUtils.getColor(v(), android.R.color.black));
                                        } else {
                                            binding.rootView.setBackgroundColor(
                                                    ColorUtils.getColor(v(), android.R.color.white));
                                        }
                                    } else {
                                        if (androidx.profileinstaller.g.a(((BaseActivity) m()).getAppTheme(), 2)) {
                                            binding.rootView.setBackgroundColor(
                                                    ColorUtils.getColor(v(), R.color.holo_dark_background));
                                        } else if (androidx.profileinstaller.g.a(((BaseActivity) m()).getAppTheme(), 5)) {
                                            binding.rootView.setBackgroundColor(
                                                    ColorUtils.getColor(v(), android.R.color.black));
                                        } else {
                                            // This fallback replaces the whole background with a
                                            // drawable instead of setting a colour. In this host
                                            // the sheet therefore carries top_round_corner only
                                            // when neither theme check matched.
                                            binding.rootView.setBackground(z().getDrawable(R.drawable.top_round_corner));
                                        }
                                    }
                                    // The old-connection button hands over to a new
                                    // CloudSheetFragment under the tag "cloud_fragment".
                                    binding.btnOldconnection.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View main) {
                                            // j0.dismiss() runs before the new CloudSheetFragment
                                            // is shown, and every tap creates a fresh
                                            // CloudSheetFragment instance.
                                            j0.dismiss();
                                            (new CloudSheetFragment()).s0(s_2, "cloud_fragment");
                                        }
                                    });
                                    // The four cloud rows are made visible only when the addon is
                                    // installed. Otherwise they keep the visibility from the
                                    // layout, while SMB and SCP are never changed here.
                                    if (isAmazeCloudInstalled(v())) {
                                        binding.linearLayoutBox.setVisibility(View.VISIBLE);
                                        binding.linearLayoutDropbox.setVisibility(View.VISIBLE);
                                        binding.linearLayoutGoogleDrive.setVisibility(View.VISIBLE);
                                        binding.linearLayoutOnedrive.setVisibility(View.VISIBLE);
                                    }

                                    // Listeners are attached to all six rows whatever their
                                    // visibility.
                                    binding.linearLayoutSmb.setOnClickListener(this);
                                    binding.linearLayoutScp.setOnClickListener(this);
                                    binding.linearLayoutBox.setOnClickListener(this);
                                    binding.linearLayoutDropbox.setOnClickListener(this);
                                    binding.linearLayoutGoogleDrive.setOnClickListener(this);
                                    binding.linearLayoutOnedrive.setOnClickListener(this);

                                    // setContentView comes last, after theming and all the
                                    // listeners, so the dialog only ever gets the layout in its
                                    // finished state.
                                    dialog.setContentView(binding.rootView);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the full resource name of
        // the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        // The message is the fixed text followed by the full resource name, for example "Missing
        // required view with ID: <package>:id/linear_layout_smb" when only the SMB row is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every path calls t0() exactly once. Cloud rows break to the shared call at the end, SCP and
     * SMB call it themselves and return, and unknown IDs fall through to it.
     */
    @Override
    public final void onClick(final View v) {
        // The raw integer ID is logged under the tag "cloud_fragment", the same string r0 uses as
        // the tag for the replacement sheet.
        Log.d("cloud_fragment", "Clicked: " + v.getId());
        switch (v.getId()) {
            case R.id.linear_layout_google_drive:
                // The cloud cases call connectCloud first and reach the shared t0() only after the
                // switch. This is the reverse of the SCP and SMB cases, which call t0() before
                // they build their dialogs.
                connectCloud(FileType.GDRIVE);
                break;
            case R.id.linear_layout_dropbox:
                connectCloud(FileType.DROPBOX);
                break;
            case R.id.linear_layout_box:
                connectCloud(FileType.BOX);
                break;
            case R.id.linear_layout_onedrive:
                connectCloud(FileType.ONEDRIVE);
                break;
            case R.id.linear_layout_scp:
                t0();
                // A new dialog is made on every tap, always with the "edit" argument set to false.
                SftpConnectionDialog sftpDialog = new SftpConnectionDialog();
                Bundle args = new Bundle();
                args.putBoolean("edit", false);
                sftpDialog.setArguments(args);
                // The SFTP dialog goes through getFragmentManager() and the SMB dialog through
                // getSupportFragmentManager(). Both use the tag "tab".
                sftpDialog.show(m().getFragmentManager(), "tab");
                return;
            case R.id.linear_layout_smb:
                t0();
                SmbConnectionDialog dialog = new SmbConnectionDialog();
                // Unlike the SFTP dialog, this one is shown with no arguments bundle, through s0
                // on getSupportFragmentManager().
                dialog.s0(m().getSupportFragmentManager(), "tab");
                return;
        }
        t0();
    }

    /** Signs in through MainActivity: this one, or the one started for it from another host. */
    private void connectCloud(FileType type) {
        // Inside MainActivity the sign-in call is made directly. Any other host starts
        // MainActivity with "type_data" set to the storage string and "cloud_service" set to the
        // FileType ordinal. Because an ordinal is sent rather than a name, the value depends on
        // FileType's declaration order, and the receiver has to map it back using the same order.
        if (m() instanceof MainActivity) ((MainActivity) m()).connectCloud(type);
        else m().startActivity(new Intent(m(), MainActivity.class).putExtra("type_data", m().getString(R.string.storage))
                .putExtra("cloud_service", type.ordinal()));
    }
}
