/*
 * The foreground task leaves bytes at 0 and success false when the download throws; speedKbps is
 * bits per millisecond.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * One download from a file-transfer server: its size, time and speed.
 */
public class FileTransferMetric extends BaseMetric {
    public String url;
    public long bytes;
    public long durationMs;
    public double speedKbps;
    public boolean success;
}
