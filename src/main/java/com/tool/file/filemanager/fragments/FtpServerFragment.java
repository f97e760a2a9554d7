package com.tool.file.filemanager.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.CopyFtpUrlClickListener;
import com.tool.file.filemanager.activities.SettingsActionClickListener;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;
import com.tool.file.filemanager.asynchronous.services.ftp.FtpService;

import java.util.Locale;

/**
 * The FTP server screen. Despite its name it is an Activity: the home drawer starts it with an
 * Intent. It shows the server state, the address the server is reached at (the Wi-Fi address and
 * the "ftpPort" preference) and the stored password; its popup changes port, folder and timeout.
 */
public class FtpServerFragment extends SystemBarsActivity {

    /** The views of fragment_ftp_file_transfer that the FTP listeners reach through binding. */
    public static final class Binding {
        /**
         * Filled by onCreate before any listener or refreshStatus uses them, so they are null
         * until then.
         */
        public TextView statusText, urlText, passwordText;
        public ImageView passwordToggle;
        public Button startStopButton;
    }

    /**
     * Final and public, so the listeners created in onCreate reach the same view holder as
     * refreshStatus.
     */
    public final Binding binding = new Binding();
    /** Shown in statusText when there is neither Wi-Fi, Ethernet nor a hotspot. */
    public String noConnectionText;

    /**
     * Any broadcast matching the ACTION_STATUS filter leads to a full refresh; the intent's
     * contents are not read.
     */
    private final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshStatus();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the language is applied.
        LocaleHelper.applyLanguage(this);
        setContentView(R.layout.fragment_ftp_file_transfer);
        binding.statusText = findViewById(R.id.status_text);
        binding.urlText = findViewById(R.id.url_text);
        binding.passwordText = findViewById(R.id.password_text);
        binding.passwordToggle = findViewById(R.id.password_toggle);
        binding.startStopButton = findViewById(R.id.btn_start_stop);
        noConnectionText = getString(R.string.ftp_no_wifi);
        findViewById(R.id.main_back).setOnClickListener(view -> finish());
        binding.startStopButton.setOnClickListener(new SettingsActionClickListener(this, 1));
        findViewById(R.id.iv_copy).setOnClickListener(new CopyFtpUrlClickListener(this, 1));
        findViewById(R.id.iv_more).setOnClickListener(this::showSettingsPopup);
        // Pairs with the unregisterReceiver call in onDestroy.
        androidx.work.impl.background.systemjob.d_2.j(this, statusReceiver, new IntentFilter(FtpService.ACTION_STATUS));
        // The first refresh does not wait for a broadcast, so the screen is filled even if the
        // service never sends one.
        refreshStatus();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    /** The popup of the server's settings: port, shared folder and idle timeout. */
    public void showSettingsPopup(View anchor) {
        View content = LayoutInflater.from(this).inflate(R.layout.ftp_menu_popup, null);
        // The popup is created with focusable set to true.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.tv_port).setOnClickListener(new FtpPortDialogOpener(this, popup));
        content.findViewById(R.id.tv_path).setOnClickListener(new FtpPathDialogOpener(this, popup));
        content.findViewById(R.id.tv_timeout).setOnClickListener(view -> {
            // The popup is dismissed first, so only the dialog remains on screen.
            popup.dismiss();
            Dialog dialog = new Dialog(this, R.style.Dummy_WideDialog80);
            EditText editText = (EditText) androidx.appcompat.widget.d_2.i(dialog, androidx.appcompat.widget.v0.c(0, dialog.getWindow(), dialog),
                    R.drawable.bg_dialog, R.layout.ftp_fort_dialog, R.id.et_pname);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.ftp_timeout);
            // 600 is shown when no timeout has been stored.
            editText.setText(Integer.toString(sharedPrefs.getInt("ftp_timeout", 600)));
            dialog.findViewById(R.id.tv_change).setOnClickListener(new FtpTimeoutChangeListener(this, editText, dialog));
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogPopupDismissListener(dialog, popup));
        });
        // Opens below the view that was tapped, which is the more icon.
        popup.showAsDropDown(anchor);
    }

    /**
     * Shows whether the server runs, the address for the current Wi-Fi connection (or
     * noConnectionText without one) and the stored password, masked.
     */
    public void refreshStatus() {
        // The static server field is the only test of whether the server runs.
        boolean running = FtpService.server != null;
        binding.startStopButton.setText(running ? R.string.stop : R.string.start);
        String password = sharedPrefs.getString("ftp_password", "");
        // Every character except a line terminator becomes one dot, so "abc1" is shown as "●●●●"
        // and the length stays visible.
        String masked = password.replaceAll(".", "●");
        binding.passwordText.setText(getString(R.string.password) + ": " + masked);
        // Both the plain and the masked password go to the toggle, which is rebuilt on every
        // refresh so it always holds the current value.
        binding.passwordToggle.setOnClickListener(new PasswordToggleOrBookmarkListener(this, password, masked, 0));
        // With no password stored, the whole row is hidden.
        findViewById(R.id.password_row).setVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
        String address = wifiAddress();
        if (address == null) {
            // Without an address the URL is cleared and the running state is not shown.
            binding.statusText.setText(noConnectionText);
            binding.urlText.setText("");
            return;
        }
        binding.statusText.setText(running ? R.string.ftp_status_running : R.string.ftp_status_not_running);
        binding.urlText.setText("ftp://" + address + ":" + sharedPrefs.getInt("ftpPort", 2211));
    }

    public void stopServer() {
        stopService(new Intent(this, FtpService.class));
    }

    /** A running server is started again, so that it listens on the new port. */
    public void onPortChanged() {
        // A stopped server is not started by a port change; it picks up the new port when it is
        // next started.
        if (FtpService.server != null) {
            stopServer();
            startService(new Intent(this, FtpService.class));
        }
    }

    private String wifiAddress() {
        // Asks the application context for the service, so the lookup is not tied to this
        // Activity.
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) {
            return null;
        }
        // A missing connection info is treated as address 0, and 0 as no connection.
        int ip = wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
