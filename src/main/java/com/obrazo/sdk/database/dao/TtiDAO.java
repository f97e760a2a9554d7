/*
 * Declares operations to insert one or many TimeToInteractionMetric records, read all back as a
 * raw ArrayList, and delete all.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.networking.beans.request.TimeToInteractionMetric;

import java.util.ArrayList;
import java.util.List;

public interface TtiDAO {

    void insert(TimeToInteractionMetric ttiMetric);

    void insertAll(List<TimeToInteractionMetric> activeInfoMetrics);

    ArrayList getAll();

    void deleteAll();
}
