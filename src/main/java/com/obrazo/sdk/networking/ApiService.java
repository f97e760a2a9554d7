/*
 * Two endpoints relative to ApiClient's base URL. They use raw OkHttp bodies because that Retrofit
 * instance has no converter, which leaves JSON handling to the callers.
 */
package com.obrazo.sdk.networking;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The SDK's server: settings for this device (with its token), and the upload of one table's rows
 * as a JSON array.
 */
public interface ApiService {
    @GET("settings")
    Call<ResponseBody> getSettings(@Query("deviceId") String deviceId);

    /**
     * The table name fills the path segment, so PageLoadMetric gives metrics/PageLoadMetric.
     */
    @POST("metrics/{table}")
    Call<Void> sendMetrics(@Path("table") String table, @Body RequestBody rows);
}
