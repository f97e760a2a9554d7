/*
 * Implements the TTI data access by passing every call to SDKRoomDatabase's generic entity
 * methods. TimeToInteractionMetric rows therefore use the generic insert adapter, and the delete
 * registered for that class.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.networking.beans.request.TimeToInteractionMetric;

import java.util.ArrayList;
import java.util.List;

public final class TtiDAO_Impl implements TtiDAO {
    private final SDKRoomDatabase database;

    public TtiDAO_Impl(SDKRoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(TimeToInteractionMetric ttiMetric) {
        database.insert(ttiMetric);
    }

    @Override
    public void insertAll(List<TimeToInteractionMetric> activeInfoMetrics) {
        // Each metric is inserted on its own, and an empty list inserts nothing.
        for (TimeToInteractionMetric metric : activeInfoMetrics) database.insert(metric);
    }

    @Override
    public ArrayList getAll() {
        // Copied into a new ArrayList because the interface returns that raw type.
        return new ArrayList<>(database.getAll(TimeToInteractionMetric.class));
    }

    @Override
    public void deleteAll() {
        database.deleteAll(TimeToInteractionMetric.class);
    }
}
