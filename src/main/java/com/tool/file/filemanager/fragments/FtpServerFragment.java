package com.tool.file.filemanager.fragments;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity4;

import java.util.Locale;

/**
 * The FTP server screen. Despite its name it is an Activity: the home drawer starts it with an
 * Intent. It shows the server state and the address the server is reached at (the Wi-Fi address
 * and the "ftpPort" preference, 2211 by default).
 */
public class FtpServerFragment extends BaseActivity4 {

    /** The views the FTP listeners reach through binding. */
    public static final class Binding {
        public final View root;
        public final TextView statusText;
        public final TextView urlText;

        public Binding(View root, TextView statusText, TextView urlText) {
            this.root = root;
            this.statusText = statusText;
            this.urlText = urlText;
        }
    }

    public Binding binding;
    /** Shown in statusText when there is neither Wi-Fi, Ethernet nor a hotspot. */
    public String noConnectionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.applyLanguage(this);
        setContentView(R.layout.activity_ftp_server);
        binding = new Binding(findViewById(R.id.ftp_root), (TextView) findViewById(R.id.status_text),
                (TextView) findViewById(R.id.url_text));
        noConnectionText = getString(R.string.ftp_no_wifi);
        findViewById(R.id.main_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshStatus();
    }

    /**
     * Shows the address for the current Wi-Fi connection, or noConnectionText without one.
     */
    public void refreshStatus() {
        String address = wifiAddress();
        if (address == null) {
            binding.statusText.setText(noConnectionText);
            binding.urlText.setText("");
            return;
        }
        binding.statusText.setText(R.string.ftp_status_not_running);
        int port = sharedPrefs.getInt("ftpPort", 2211);
        binding.urlText.setText("ftp://" + address + ":" + port);
    }

    /** The server is stopped: the screen shows the stopped state again. */
    public void stopServer() {
        refreshStatus();
    }

    private String wifiAddress() {
        WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || !wifi.isWifiEnabled()) {
            return null;
        }
        int ip = wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }
}
