package com.pelmelix.m2sdk.external;

import com.pelmelix.m2sdk.business.models.MNSI;

/** What the SDK last measured: the primary (serving) cell. */
public final class SDKState {
    private static final SDKState INSTANCE = new SDKState();
    private volatile MNSI primaryCellMNSI;

    public static SDKState getInstance() {
        return INSTANCE;
    }

    public MNSI getPrimaryCellMNSI() {
        return primaryCellMNSI;
    }

    public void setPrimaryCellMNSI(MNSI mnsi) {
        primaryCellMNSI = mnsi;
    }
}
