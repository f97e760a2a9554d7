/*
 * Builds the Retrofit service over a client derived from the shared OkHttp client, adding the auth
 * header interceptor only to the service's calls.
 */
package com.obrazo.sdk.networking;

import com.obrazo.sdk.utils.AuthHeaderInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the server's client. The server's address is the setting "obrazo.server.url" (a system
 * property), by default this machine.
 */
public final class ApiClient {
    /**
     * Also used directly for measurement downloads, which therefore go out without the auth
     * interceptor.
     */
    public static final OkHttpClient HTTP = new OkHttpClient();

    private ApiClient() {
    }

    public static ApiService create() {
        // Each call builds a new Retrofit instance, and newBuilder shares the shared client's
        // connection pool and dispatcher; with no converter added, the service can only use OkHttp
        // body types and Void.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("obrazo.server.url", "http://localhost:8089/"))
                .client(HTTP.newBuilder().addInterceptor(new AuthHeaderInterceptor()).build())
                .build().create(ApiService.class);
    }
}
