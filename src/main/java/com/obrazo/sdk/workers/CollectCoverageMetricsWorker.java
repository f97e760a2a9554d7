package com.obrazo.sdk.workers;

import android.app.ActivityManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import com.obrazo.sdk.database.ConnectionTimePassive;
import com.obrazo.sdk.database.ConnectionType;
import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.database.Timestamps;
import com.obrazo.sdk.networking.beans.request.*;
import com.obrazo.sdk.utils.ConditionalTask;
import com.obrazo.sdk.utils.DataUsageCalculator;
import com.obrazo.sdk.utils.PlatformCompat;
import com.obrazo.sdk.utils.PreferencesManager;
import com.obrazo.sdk.utils.Storage;
import com.obrazo.sdk.utils.TelephonyHelper;
import com.obrazo.sdk.utils.TrackingHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Stores one coverage measurement from the phone's services: the cells seen, the Wi-Fi access
 * point, the device, the data usage, the connection, the time on it, and a voice call in progress.
 */
public final class CollectCoverageMetricsWorker extends BaseMetricsWorker {
    @Override
    public void execute(Context context) {
        Storage storage = Storage.getInstance();
        if (storage == null || stopped) return;
        SDKRoomDatabase database = storage.database;
        TelephonyHelper telephony = TelephonyHelper.getInstance();
        Location location = TrackingHelper.getInstance().lastLocation;
        ConnectionType type = TrackingHelper.getInstance().getConnectionType(context);
        long now = System.currentTimeMillis();
        for (CellInfo cell : telephony.cells) {
            CellInfoMetric metric = fill(context, new CellInfoMetric(), measurementSequenceId);
            metric.cellType = cell.getClass().getSimpleName().replace("CellInfo", "");
            metric.registered = cell.isRegistered();
            CellSignalStrength signal = cell.getCellSignalStrength();
            metric.dbm = signal.getDbm();
            metric.level = signal.getLevel();
            metric.asuLevel = signal.getAsuLevel();
            CellIdentity identity = cell.getCellIdentity();
            metric.operatorName = identity.getOperatorAlphaLong() == null ? null : identity.getOperatorAlphaLong().toString();
            if (identity instanceof CellIdentityLte) {
                CellIdentityLte lte = (CellIdentityLte) identity;
                metric.mcc = lte.getMccString();
                metric.mnc = lte.getMncString();
                metric.cellId = lte.getCi();
                metric.pci = lte.getPci();
                metric.tac = lte.getTac();
                metric.earfcn = lte.getEarfcn();
            }
            if (location != null) {
                metric.latitude = location.getLatitude();
                metric.longitude = location.getLongitude();
            }
            database.insert(metric);
        }
        WifiInfo info = context.getSystemService(WifiManager.class).getConnectionInfo();
        if (type == ConnectionType.WIFI && info != null) {
            WifiInfoMetric wifi = fill(context, new WifiInfoMetric(), measurementSequenceId);
            wifi.accessTechnology = "WIFI";
            wifi.bssid = info.getBSSID();
            wifi.ssid = info.getSSID();
            wifi.level = info.getRssi();
            wifi.frequency = info.getFrequency();
            wifi.linkSpeed = info.getLinkSpeed();
            wifi.rxLinkSpeed = info.getRxLinkSpeedMbps();
            wifi.txLinkSpeed = info.getTxLinkSpeedMbps();
            wifi.maxSupportedRxLinkSpeed = info.getMaxSupportedRxLinkSpeedMbps();
            wifi.maxSupportedTxLinkSpeed = info.getMaxSupportedTxLinkSpeedMbps();
            wifi.wifiStandard = String.valueOf(info.getWifiStandard());
            wifi.networkId = info.getNetworkId();
            wifi.isConnected = true;
            wifi.isRooted = isRooted();
            wifi.anonymize = false;
            wifi.sdkOrigin = "obrazo";
            wifi.accessTypeRaw = type.value;
            database.insert(wifi);
        }
        new ConditionalTask(1).call();
        PreferencesManager preferences = PreferencesManager.getInstance();
        DeviceInfoMetric device = fill(context, new DeviceInfoMetric(), measurementSequenceId);
        device.model = (String) preferences.get("model");
        device.manufacturer = (String) preferences.get("manufacturer");
        device.brand = (String) preferences.get("brand");
        device.osVersion = Build.VERSION.RELEASE;
        device.cpuUsage = cpuUsage();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        context.getSystemService(ActivityManager.class).getMemoryInfo(memory);
        device.availableMemory = memory.availMem;
        device.totalMemory = memory.totalMem;
        StatFs storageStats = new StatFs(Environment.getDataDirectory().getPath());
        device.availableStorage = storageStats.getAvailableBytes();
        device.totalStorage = storageStats.getTotalBytes();
        device.isRooted = isRooted();
        database.insert(device);
        DataUsageMetric usage = fill(context, new DataUsageMetric(), measurementSequenceId);
        usage.mobileRxBytes = TrafficStats.getMobileRxBytes();
        usage.mobileTxBytes = TrafficStats.getMobileTxBytes();
        usage.totalRxBytes = TrafficStats.getTotalRxBytes();
        usage.totalTxBytes = TrafficStats.getTotalTxBytes();
        try (NetworkStats stats = PlatformCompat.queryNetworkSummary(context.getSystemService(NetworkStatsManager.class), now - 86400000L, now)) {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.getNextBucket(bucket)) {
                usage.wifiRxBytes += bucket.getRxBytes();
                usage.wifiTxBytes += bucket.getTxBytes();
            }
        } catch (Exception e) {
            // Wi-Fi usage needs the usage-access permission.
        }
        database.insert(usage);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        ConnectionMetric connection = fill(context, new ConnectionMetric(), measurementSequenceId);
        connection.connectionType = type.value;
        connection.isConnected = type != ConnectionType.NONE;
        connection.isMetered = connectivity.isActiveNetworkMetered();
        connection.isRoaming = telephony.roaming;
        connection.networkOperatorName = telephony.networkOperatorName;
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities != null) {
            connection.downstreamKbps = capabilities.getLinkDownstreamBandwidthKbps();
            connection.upstreamKbps = capabilities.getLinkUpstreamBandwidthKbps();
        }
        database.insert(connection);
        Timestamps timestamps = storage.getTimestamps();
        long last = timestamps == null ? 0 : type == ConnectionType.WIFI ? timestamps.lastWifiCoverageMeasurement : timestamps.lastCoverageMeasurement;
        if (last > 0) {
            ConnectionTimePassive passive = new ConnectionTimePassive();
            passive.connectionType = type;
            passive.duration = now - last;
            database.insert(passive);
        }
        if (telephony.callState != TelephonyManager.CALL_STATE_IDLE) {
            VoiceCallMetric call = fill(context, new VoiceCallMetric(), measurementSequenceId);
            call.callState = telephony.callState;
            call.voiceNetworkType = TelephonyHelper.networkTypeName(telephony.voiceNetworkType);
            database.insert(call);
        }
        storage.updateTimestamps(t -> {
            if (type == ConnectionType.WIFI) t.lastWifiCoverageMeasurement = now;
            else t.lastCoverageMeasurement = now;
        });
    }

    private static boolean isRooted() {
        for (String su : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(su).exists()) return true;
        }
        return false;
    }

    /** CPU load (%) over 100 ms, from the "cpu" line of /proc/stat; -1 where it cannot be read. */
    private static int cpuUsage() {
        DataUsageCalculator calculator = new DataUsageCalculator();
        try {
            for (int i = 0; i < 2; i++) {
                try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
                    calculator.update(reader.readLine().trim().split("\\s+"));
                }
                if (i == 0) Thread.sleep(100);
            }
        } catch (Exception e) {
            return -1;
        }
        return calculator.usagePercent;
    }
}
