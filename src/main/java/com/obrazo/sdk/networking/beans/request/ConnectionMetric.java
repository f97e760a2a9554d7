/*
 * connectionType here is a plain String stored as TEXT, not the ConnectionType enum, so
 * ConnectionTypeConverter does not apply to it.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * The active network connection: its kind, whether it is metered or roaming, and its bandwidth estimate.
 */
public class ConnectionMetric extends BaseMetric {
    public String connectionType;
    public boolean isConnected;
    public boolean isMetered;
    public boolean isRoaming;
    public int downstreamKbps;
    public int upstreamKbps;
    public String networkOperatorName;
}
