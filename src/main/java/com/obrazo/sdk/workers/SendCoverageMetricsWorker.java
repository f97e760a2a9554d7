/*
 * Uploads the coverage measurements by passing the inherited send method the class of every metric
 * type to ship, all in one call.
 */
package com.obrazo.sdk.workers;

import android.content.Context;

import com.obrazo.sdk.database.ConnectionTimeActive;
import com.obrazo.sdk.database.ConnectionTimePassive;
import com.obrazo.sdk.networking.beans.request.*;

/**
 * Sends what the coverage measurements collected.
 */
public final class SendCoverageMetricsWorker extends BaseMetricsWorker {
    @Override
    public void execute(Context context) {
        // To upload a new metric type, add its class to this list.
        send(CellInfoMetric.class, WifiInfoMetric.class, DeviceInfoMetric.class, DataUsageMetric.class, ConnectionMetric.class,
                ConnectionTimeActive.class, ConnectionTimePassive.class, VoiceCallMetric.class);
    }
}
