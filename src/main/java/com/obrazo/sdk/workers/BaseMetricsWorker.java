package com.obrazo.sdk.workers;

import android.content.Context;
import android.util.Log;

import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.networking.ApiClient;
import com.obrazo.sdk.networking.ApiService;
import com.obrazo.sdk.networking.beans.request.BaseMetric;
import com.obrazo.sdk.networking.beans.request.GameInfoMetric;
import com.obrazo.sdk.utils.PreferencesManager;
import com.obrazo.sdk.utils.Storage;
import com.obrazo.sdk.utils.TelephonyHelper;
import com.obrazo.sdk.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A measuring or sending step. stopped (the SDK's stop) ends every running step early.
 */
public abstract class BaseMetricsWorker {
    public static volatile boolean stopped;

    public boolean isBackground;
    public boolean isForeground;
    public String measurementSequenceId;

    public abstract void execute(Context context);

    /** Fills what every metric carries. */
    public static <T extends BaseMetric> T fill(Context context, T metric, String sequenceId) {
        metric.mobileClientId = PreferencesManager.getInstance().getDeviceId(context);
        metric.measurementSequenceId = sequenceId;
        metric.dateTimeOfMeasurement = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
        metric.accessTechnology = TelephonyHelper.networkTypeName(TelephonyHelper.getInstance().dataNetworkType);
        return metric;
    }

    public static RequestBody body(List<?> rows) {
        return RequestBody.create(MediaType.parse("application/json"), Utils.GSON.toJson(rows));
    }

    /** Sends each table's rows in one request; the rows the server took are removed. */
    public static void send(Class<?>... entities) {
        Storage storage = Storage.getInstance();
        if (storage == null) return;
        SDKRoomDatabase database = storage.database;
        ApiService api = ApiClient.create();
        for (Class<?> entity : entities) {
            if (stopped) return;
            List<?> rows = database.getAll(entity);
            if (rows.isEmpty()) continue;
            try {
                int code = api.sendMetrics(entity.getSimpleName(), body(rows)).execute().code();
                if (code / 100 != 2) {
                    Log.w("ObraZoSDK", entity.getSimpleName() + " refused: " + code);
                } else if (entity == GameInfoMetric.class) {
                    for (Object row : rows) database.deleteGameInfoMetric((GameInfoMetric) row);
                } else {
                    database.deleteAll(entity);
                }
            } catch (IOException e) {
                Log.w("ObraZoSDK", "Sending " + entity.getSimpleName() + " failed", e);
            }
        }
    }
}
