/*
 * Room keeps one row per measurement, with each public field as a column. The boxed types let a
 * reading leave out any value, so the LTE fields of a GSM cell, for example, can stay null.
 */
package com.pelmelix.m2sdk.business.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One mobile network signal measurement of a subscription's serving cell (mnsi_tbl). */
@Entity(tableName = "mnsi_tbl")
public class MNSI {
    /**
     * Left at 0 so that Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long timestamp, celltowerInfoTimestamp, mobileTx, mobileRx;
    public Integer subscriptionId, dbm, gsmDbm, asu, gsmAsu, level, cid, lac, gsmArfcn, gsmBsic, gsmBitError;
    public Integer lteAsu, rsrp, rsrq, lteRsrp, lteRsrq, lteRssnr, lteCqi, lteDbm, lteSignalStrength, lteTimingAdvance;
    public Integer lteBand, lteEarfcn, lteCi, ltePci, lteTac, lteBandwidth, cellConnectionStatus;
    public Integer stateData, simState, networkMcc, networkMnc, phoneType, isDataSharing;
    public Boolean roaming;
    public String cellIdentifier, networkOperatorName, networkCountryIso;
    public Double latitude, longitude;
    /**
     * Being private, the cell technology reaches Room only through the getter and setter below.
     */
    private CELLINFO_TYPE cellInfoType;

    public CELLINFO_TYPE getCellInfoType() {
        return cellInfoType;
    }

    public void setCellInfoType(CELLINFO_TYPE cellInfoType) {
        this.cellInfoType = cellInfoType;
    }
}
