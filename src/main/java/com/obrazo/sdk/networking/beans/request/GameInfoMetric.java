/*
 * latency is the milliseconds until a connect succeeds or fails, and reachable is true only on
 * success; the foreground task leaves isUnderAdditionalLoad false.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * Latency of one server of a game (time to open a connection to it).
 */
public class GameInfoMetric extends BaseMetric {
    public String gameName;
    public String serverUrl;
    public boolean isUnderAdditionalLoad;
    public long latency;
    public boolean reachable;
}
