/*
 * Reads every stored time-to-interaction row, posts them all in one request, and empties the table
 * only after a successful response. Rows therefore survive any failed attempt and go out on the
 * next run.
 */
package com.obrazo.sdk.workers;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.database.dao.TtiDAO;
import com.obrazo.sdk.networking.ApiClient;
import com.obrazo.sdk.utils.Storage;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;

/**
 * Sends the stored time-to-interaction metrics; upload is the running request, which may be
 * cancelled.
 */
public final class SendTtiMetricsWorker extends BaseMetricsWorker {
    public Call<Void> upload;

    @Override
    public void execute(Context context) {
        Storage storage = Storage.getInstance();
        // Nothing happens before storage exists or after the worker is stopped.
        if (storage == null || stopped) return;
        TtiDAO dao = storage.database.ttiDAO();
        ArrayList rows = dao.getAll();
        // An empty table sends no request at all.
        if (rows.isEmpty()) return;
        upload = ApiClient.create().sendMetrics("TimeToInteractionMetric", body(rows));
        try {
            // A non-success status leaves the rows in place, just as an IOException does.
            if (upload.execute().isSuccessful()) dao.deleteAll();
        } catch (IOException e) {
            Log.w("ObraZoSDK", "Sending TimeToInteractionMetric failed", e);
        }
    }
}
