/*
 * Obtains and caches a bearer token by posting partner credentials as JSON to an auth URL.
 * getToken fetches lazily on the first call and otherwise returns the cached value, while
 * refreshToken always makes a new request and replaces the token only on a 2xx reply. Both methods
 * are synchronized on the instance, so a refresh and a read never overlap.
 */
package com.quavidor.io.tracker.network;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import com.quavidor.io.tracker.Logger;

public final class TokenManager {

    public String token;
    public OkHttpClient.Builder builder;
    public final String authUrl;
    public final String partnerId;
    public final String apiToken;
    public final String tag = TokenManager.class.getSimpleName();

    public TokenManager(String partnerId, String apiToken) {
        // The system property quavidor.auth.url overrides the built-in endpoint; it is read once
        // per instance.
        this.authUrl = System.getProperty("quavidor.auth.url", "https://as.analytics.example/authorization");
        this.partnerId = partnerId;
        this.apiToken = apiToken;
    }

    public final synchronized String getToken() {
        // A failed refresh is only logged, so null is returned while no token has ever been
        // obtained.
        if (this.token == null) {
            try {
                this.refreshToken();
            } catch (Exception e) {
                Logger.error(this.tag, e.toString());
            }
        }

        return this.token;
    }

    public final synchronized void refreshToken() throws IOException {

        // Each refresh builds a new builder and client that carries just this one interceptor.
        this.builder = new OkHttpClient.Builder();
        this.builder.addInterceptor(new Interceptor() {

            //Turns the request into a POST carrying the partner credentials
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                final Request original = chain.request();

                TokenManager tokenManager = TokenManager.this;
                // For example, partner p1 and token t1 give {"partner_id":"p1","api_token":"t1"},
                // with the key order left to the HashMap.
                final HashMap<String, String> params = new HashMap();

                params.put("partner_id", tokenManager.partnerId);
                params.put("api_token", tokenManager.apiToken);
                RequestBody body =
                        RequestBody.create(new JSONObject(params).toString(), ApiClient.JSON_MEDIA_TYPE);
                Request request =
                        original.newBuilder().url(tokenManager.authUrl).post(body).build();

                return chain.proceed(request);
            }
        });

        //Plain request to the auth URL; the interceptor rewrites it into the POST
        Request request = new Request.Builder().url(TokenManager.this.authUrl).build();
        Response response = TokenManager.this.builder.build().newCall(request).execute();

        try {
            //Extract auth token from response, stripping surrounding quotes
            if (response.code() >= 200 && response.code() < 300) {
                String authToken = response.body().string();
                // Removes one leading and one trailing quote, so a body of "abc123" in quotes
                // becomes abc123, and an unquoted body stays unchanged.
                authToken = authToken.replaceAll("^\"|\"$", "");
                TokenManager.this.token = authToken;
            }
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }


}
