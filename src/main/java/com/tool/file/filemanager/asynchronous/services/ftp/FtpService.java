/*
 * onStartCommand builds the server once from the default shared preferences and keeps it in the
 * static field; later starts while it runs do nothing. onDestroy stops the server and clears the
 * field. Both broadcast ACTION_STATUS so screens read server again. The static helpers report
 * whether the active network is Wi-Fi or Ethernet, and whether the device's access point is on.
 */
package com.tool.file.filemanager.asynchronous.services.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;

/**
 * Serves the folder "ftp_path" over FTP on every address of this device, at the port "ftpPort"
 * (2211) with the idle timeout "ftp_timeout" (600 s). Without a stored "ftp_username" the login is
 * anonymous. Start and stop are reported with ACTION_STATUS.
 */
public class FtpService extends Service {

    public static final String ACTION_STATUS = "com.tool.file.filemanager.FTP_STATUS";
    /**
     * Read once, when the class loads; used when no ftp_path is stored.
     */
    public static final String defaultPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** The running server, or null. */
    public static FtpServer server;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (server == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            FtpServerFactory serverFactory = new FtpServerFactory();
            ListenerFactory listener = new ListenerFactory();
            // Port and timeout are read as int preferences; the defaults apply when they are
            // unset.
            listener.setPort(prefs.getInt("ftpPort", 2211));
            listener.setIdleTimeout(prefs.getInt("ftp_timeout", 600));
            serverFactory.addListener("default", listener.createListener());
            BaseUser user = new BaseUser();
            String name = prefs.getString("ftp_username", "");
            // An empty or missing username falls back to the user anonymous, with the stored
            // password, which is empty by default.
            user.setName(TextUtils.isEmpty(name) ? "anonymous" : name);
            user.setPassword(prefs.getString("ftp_password", ""));
            user.setHomeDirectory(prefs.getString("ftp_path", defaultPath));
            // The only authority granted is WritePermission, so the user may write in the home
            // folder.
            user.setAuthorities(Collections.singletonList(new WritePermission()));
            try {
                serverFactory.getUserManager().save(user);
                FtpServer created = serverFactory.createServer();
                created.start();
                // server is set only after start succeeds, so a failed start leaves it null.
                server = created;
            } catch (FtpException | RuntimeException e) {
                Log.e("FtpService", "could not start", e);
                // On failure the service stops itself; the broadcast below still goes out, so
                // listeners see that server is null.
                stopSelf();
            }
            // setPackage keeps the broadcast within this app.
            sendBroadcast(new Intent(ACTION_STATUS).setPackage(getPackageName()));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (server != null) {
            server.stop();
            server = null;
            sendBroadcast(new Intent(ACTION_STATUS).setPackage(getPackageName()));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static boolean isConnected(Context context, int type) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null, which counts as not connected.
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isConnectedToWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedToEthernet(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_ETHERNET);
    }

    /** The device's own access point is on (read through the hidden WifiManager call). */
    public static boolean isHotspotEnabled(Context context) {
        try {
            Object wifi = context.getSystemService(Context.WIFI_SERVICE);
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifi);
        } catch (Exception e) {
            // Any failure of the reflective call, such as a missing method, counts as the access
            // point being off.
            return false;
        }
    }
}
