/*
 * tti is the milliseconds until the response headers arrived, before the body was read.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * Time until a page first answered (time to first byte).
 */
public class TimeToInteractionMetric extends BaseMetric {
    public String url;
    public long tti;
}
