/*
 * Attaches a bearer token from the shared TokenManager to each outgoing request. A 2xx response is
 * returned as is; any other code closes that response, forces a token refresh and retries the
 * request once, returning the retry's response whatever its code.
 */
package com.quavidor.io.tracker.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    public final TokenManager tokenManager;

    public AuthInterceptor(TokenManager tokenManager) {
        this.tokenManager = tokenManager;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {

        //Add Authorization header to original
        Request originalRequest = chain.request();
        Request.Builder builder = originalRequest.newBuilder();
        TokenManager tokenManager = this.tokenManager;
        builder.header("Authorization", "Bearer " + tokenManager.getToken());
        Response response = chain.proceed(builder.build());

        int statusCode = response.code();
        // For example, 204 is passed back untouched, while 401 or 500 leads to the refresh and the
        // single retry below.
        if (statusCode >= 200 && statusCode <= 299) {
            return response;
        } else {
            response.close();
        }

        //Interceptor refreshes token in failure case
        tokenManager.refreshToken();
        Request updatedRequest =
                originalRequest.newBuilder().header("Authorization", "Bearer " + tokenManager.getToken()).build();
        return chain.proceed(updatedRequest);
    }
}
