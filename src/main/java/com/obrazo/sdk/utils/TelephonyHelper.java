package com.obrazo.sdk.utils;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.Collections;
import java.util.List;

/**
 * The phone's radio state as last read: cells, operator, network types and call state.
 */
public final class TelephonyHelper {
    private static final TelephonyHelper INSTANCE = new TelephonyHelper();
    private static final String[] NETWORK_TYPES = {"UNKNOWN", "GPRS", "EDGE", "UMTS", "CDMA", "EVDO_0", "EVDO_A", "1xRTT",
            "HSDPA", "HSUPA", "HSPA", "IDEN", "EVDO_B", "LTE", "EHRPD", "HSPAP", "GSM", "TD_SCDMA", "IWLAN", "LTE_CA", "NR"};

    public volatile List<CellInfo> cells = Collections.emptyList();
    public volatile String networkOperatorName;
    public volatile boolean roaming;
    public volatile int dataNetworkType;
    public volatile int voiceNetworkType;
    public volatile int callState;

    public static TelephonyHelper getInstance() {
        return INSTANCE;
    }

    public static String networkTypeName(int type) {
        return type >= 0 && type < NETWORK_TYPES.length ? NETWORK_TYPES[type] : "UNKNOWN";
    }

    /** Reads the radio state again; what the app may not read stays as it was. */
    public void refresh(Context context) {
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        networkOperatorName = telephony.getNetworkOperatorName();
        roaming = telephony.isNetworkRoaming();
        try {
            List<CellInfo> all = telephony.getAllCellInfo();
            cells = all == null ? Collections.emptyList() : all;
            dataNetworkType = telephony.getDataNetworkType();
            voiceNetworkType = telephony.getVoiceNetworkType();
            callState = telephony.getCallState();
        } catch (SecurityException ignored) {
        }
    }
}
