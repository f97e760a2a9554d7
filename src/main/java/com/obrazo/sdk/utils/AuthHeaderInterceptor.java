package com.obrazo.sdk.utils;

import android.text.TextUtils;

import com.obrazo.sdk.networking.beans.response.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String token = PreferencesManager.getInstance().getAuthToken();

        Request authenticationRequest = originalRequest;
        if (!TextUtils.isEmpty(token)) {
            authenticationRequest = originalRequest.newBuilder()
                    .addHeader("Authorization", token)
                    .addHeader("Cache-Control", "no-cache")
                    .build();
        }

        Response response = chain.proceed(authenticationRequest);
        return response.newBuilder().body(new ProgressResponseBody(response.body(), null)).build();
    }
}
