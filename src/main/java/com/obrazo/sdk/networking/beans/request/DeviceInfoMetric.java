/*
 * Memory and storage figures are longs; isRooted is a nullable Boolean, so besides 1 and 0 it can
 * be stored as NULL and read back as null.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * The device: model, maker, brand, system version, CPU load, memory and storage.
 */
public class DeviceInfoMetric extends BaseMetric {
    public String model;
    public String manufacturer;
    public String brand;
    public String osVersion;
    public int cpuUsage;
    public long availableMemory;
    public long totalMemory;
    public long availableStorage;
    public long totalStorage;
    public Boolean isRooted;
}
