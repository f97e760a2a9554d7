/*
 * Fills the inherited info map with network details and returns that same map: carrier name, Wi-Fi
 * SSID, BSSID and MAC, an IP string and a cell signal level. A value that cannot be read because a
 * service is missing or a permission is not granted is stored as null under its key rather than
 * left out. The IP comes from the active network's link properties on API 23 and up, or from the
 * Wi-Fi connection on older systems.
 */
package com.quavidor.io.tracker.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class NetworkInfoProvider extends InfoProvider {

    @Override
    public final HashMap<String, String> collect() {
        HashMap<String, String> info = this.info;
        Context context = this.context;
        String ip = null;
        TelephonyManager carrierManager = (TelephonyManager) context.getSystemService("phone");
        String carrierName = carrierManager == null ? null : carrierManager.getNetworkOperatorName();
        info.put("carrier", carrierName);
        // Each Wi-Fi value checks the permission again, so a denied ACCESS_WIFI_STATE is logged
        // once per lookup and those keys stay null.
        String ssid = this.hasPermission("android.permission.ACCESS_WIFI_STATE") ? ((WifiManager) context.getSystemService("wifi")).getConnectionInfo().getSSID() : null;
        info.put("ssid", ssid);
        String bssid = this.hasPermission("android.permission.ACCESS_WIFI_STATE") ? ((WifiManager) this.context.getSystemService("wifi")).getConnectionInfo().getBSSID() : null;
        info.put("bssid", bssid);
        String mac = this.hasPermission("android.permission.ACCESS_WIFI_STATE") ? ((WifiManager) this.context.getSystemService("wifi")).getConnectionInfo().getMacAddress() : null;
        info.put("mac", mac);
        // From API 23 no permission is checked for the IP; older systems need ACCESS_WIFI_STATE
        // and read the Wi-Fi address instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
            ArrayList<String> addresses = new ArrayList();

            if (linkProperties != null) {
                    for (LinkAddress linkAddress : linkProperties.getLinkAddresses()) {
                        // Keeps only the first two addresses; later ones are skipped and do not
                        // replace earlier ones.
                        if (addresses.size() < 2) {
                            addresses.add(linkAddress.getAddress().getHostAddress());
                        }
                    }

                ip = TextUtils.join(",", addresses);
            }
        } else if (this.hasPermission("android.permission.ACCESS_WIFI_STATE")) {
            WifiManager wm = (WifiManager) context.getSystemService("wifi");
            int ipBits = wm.getConnectionInfo().getIpAddress();
            byte[] ipBytes = BigInteger.valueOf(Integer.reverseBytes(ipBits)).toByteArray(); // the int holds the address little-endian

            try {
                ip = InetAddress.getByAddress(ipBytes).getHostAddress();
            } catch (Exception e) {
                String message = e.getMessage();
                // An exception without a message falls back to a fixed text, so Log.e gets a
                // non-null message.
                if (message == null) {
                    message = "Error in getting ip address";
                }
                Log.e("Tracker", message);
            }
        }

        info.put("ip", ip);
        String signalStrength = null;
        // Either location permission is enough to read cell info; with neither, the error is
        // logged and signal stays null.
        if (this.hasPermission("android.permission.ACCESS_COARSE_LOCATION") || this.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // -1 means no GSM, CDMA, LTE or WCDMA cell was found, and it is never reported.
            int level = -1;
            if (telephonyManager != null) {
                List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                if (cellInfos != null) {
                    Iterator<CellInfo> allCellInfo = cellInfos.iterator();

                    // Level of the first cell of a known type
                    while (allCellInfo.hasNext()) {

                        CellInfo cell = allCellInfo.next();
                        if (cell instanceof CellInfoGsm) {
                            level = ((CellInfoGsm) cell).getCellSignalStrength().getLevel();
                            break;
                        }

                        if (cell instanceof CellInfoCdma) {
                            level = ((CellInfoCdma) cell).getCellSignalStrength().getLevel();
                            break;
                        }

                        if (cell instanceof CellInfoLte) {
                            level = ((CellInfoLte) cell).getCellSignalStrength().getLevel();
                            break;
                        }

                        if (cell instanceof CellInfoWcdma) {
                            level = ((CellInfoWcdma) cell).getCellSignalStrength().getLevel();
                            break;
                        }
                    }
                }
            }

            if (level !=  -1) {
                // getLevel gives an abstract bar count, so a level of 3 is stored as the string
                // "3".
                signalStrength = Integer.toString(level);
            }
        } else {
            Log.e("Tracker", "Missing android.permission.ACCESS_COARSE_LOCATION or android.permission.ACCESS_FINE_LOCATION");
        }

        info.put("signal", signalStrength);
        return info;
    }

}
