/*
 * Stored as one row per cell with BaseMetric's columns; the coordinates are nullable Doubles, so
 * when left null they are stored as NULL and read back as null.
 */
package com.obrazo.sdk.networking.beans.request;

/**
 * One cell the phone sees, with its signal and where the phone was.
 */
public class CellInfoMetric extends BaseMetric {
    public String cellType;
    public boolean registered;
    public int dbm;
    public int level;
    public int asuLevel;
    public String mcc;
    public String mnc;
    public String operatorName;
    public long cellId;
    public int pci;
    public int tac;
    public int earfcn;
    public Double latitude;
    public Double longitude;
}
