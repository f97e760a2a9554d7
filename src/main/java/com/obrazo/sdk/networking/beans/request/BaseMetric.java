/*
 * Its public fields become columns of every metric table, and they are the only columns of the
 * three tables that have no metric class.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * What every measured row carries: the device, the measurement run it belongs to, when it was
 * taken and on which radio technology.
 */
public class BaseMetric {
    public long id;
    public String mobileClientId;
    public String measurementSequenceId;
    public String dateTimeOfMeasurement;
    public String accessTechnology;
    public boolean isSending;
}
