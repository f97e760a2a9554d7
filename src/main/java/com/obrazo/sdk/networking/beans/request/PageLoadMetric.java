/*
 * loadTime is in milliseconds and includes reading the body; httpCode is -1 when the request
 * threw; the coordinates stay null without a location.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * One page load: its time, answer code, size and where the phone was.
 */
public class PageLoadMetric extends BaseMetric {
    public String url;
    public long loadTime;
    public int httpCode;
    public long bytes;
    public Double latitude;
    public Double longitude;
}
