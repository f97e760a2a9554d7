/*
 * Handles one click in one of two ways, chosen by type. Type 0 opens LanguageSelectActivity from
 * SettingsActivity through its languageLauncher. Any other value toggles the FTP server from
 * FtpServerFragment: it stops a running server, shows a no-connection message when there is no
 * network, and otherwise starts FtpService.
 */
package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.view.View;

import com.tool.file.filemanager.asynchronous.services.ftp.FtpService;
import com.tool.file.filemanager.fragments.FtpServerFragment;
import com.tool.file.filemanager.activities.superclasses.SystemBarsActivity;

public final class SettingsActionClickListener implements View.OnClickListener {
    public final int type;

    public final SystemBarsActivity activity;

    public SettingsActionClickListener(SystemBarsActivity _activity, int _type) {
        type = _type;
        activity = _activity;
    }

    @Override
    public final void onClick(View view) {
        final SystemBarsActivity _activity = activity;
        switch (type) {
            case 0: {
                final SettingsActivity settingsActivity = (SettingsActivity) _activity;

                Intent languageIntent = new Intent(settingsActivity, LanguageSelectActivity.class).putExtra("isFromSetting", true);
                // The isFromSetting extra set to true tells LanguageSelectActivity it was opened
                // from settings.
                settingsActivity.languageLauncher.a(languageIntent);
                break;
            }
            default:
                final FtpServerFragment ftpServerActivity =  (FtpServerFragment) _activity;

                // A non-null static FtpService.server means a server is running, so the click acts
                // as a stop.
                if (FtpService.server != null) {
                    ftpServerActivity.stopServer();
                } else if (!FtpService.isConnectedToWifi(ftpServerActivity.getApplicationContext())
                        && !FtpService.isConnectedToEthernet(ftpServerActivity.getApplicationContext())
                        && !FtpService.isHotspotEnabled(ftpServerActivity.getApplicationContext())) {
                    // Reached only when Wi-Fi, Ethernet and hotspot checks all fail; no service is
                    // started.
                    ftpServerActivity.binding.statusText.setText(ftpServerActivity.noConnectionText);
                } else {
                    Intent intent = new Intent("com.tool.amaze.filemanager.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER");
                    Intent ftpService = new Intent(ftpServerActivity, FtpService.class);
                    ftpService.putExtras(intent);

                    // FtpService.server is checked again here, so a server that started between
                    // the two checks is not started a second time.
                    if (intent.getAction().equals("com.tool.amaze.filemanager.services.ftpservice.FTPReceiver.ACTION_START_FTPSERVER") && FtpService.server == null)
                        ftpServerActivity.startService(ftpService);
                    else if (intent.getAction().equals("com.tool.amaze.filemanager.services.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER"))
                        ftpServerActivity.stopService(ftpService);
                }
                break;
        }
    }
}
