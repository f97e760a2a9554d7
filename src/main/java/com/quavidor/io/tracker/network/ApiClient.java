package com.quavidor.io.tracker.network;

import android.net.Uri;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

public final class ApiClient {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public final OkHttpClient httpClient;
    public final String tag = ApiClient.class.getSimpleName();
    public final Uri.Builder urlBuilder;

    public ApiClient(TokenManager tokenManager) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Every request from this client passes through AuthInterceptor, so callers never set
        // Authorization themselves.
        this.httpClient = clientBuilder.addInterceptor(new AuthInterceptor(tokenManager)).build();
        this.urlBuilder = Uri.parse(System.getProperty("quavidor.data.url", "https://dc.analytics.example/m")).buildUpon();
    }
}
