/*
 * Sends one prepared request synchronously through the ApiClient's OkHttpClient and yields its
 * HTTP status code, so an executor can run it as a Callable. A network IOException is logged and
 * turned into the code -1, so a failed send still gives a number. Registered Logger listeners are
 * notified after each completed send.
 */
package com.quavidor.io.tracker.network;

import android.net.TrafficStats;
import android.util.Log;

import com.quavidor.io.tracker.Listener;
import com.quavidor.io.tracker.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public final class RequestSender implements Callable {

    public final ApiClient client;
    public final Request request;

    public RequestSender(ApiClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object call() {
        Request request = this.request;
        ApiClient client = this.client;
        String tag = client.tag;

        int responseCode;
        try {
            Object[] args = {request};
            if (Logger.level >= 5) {
                Log.i(Logger.getTag(tag), Logger.format("Sending request: %s", args));
            }

            //Tag this thread's sockets for traffic accounting
            TrafficStats.setThreadStatsTag(1);
            Response response = client.httpClient.newCall(request).execute();
            responseCode = response.code();
            // Only the status code is needed, so the body is closed at once to release the
            // connection.
            response.body().close();

            ArrayList<Listener> listeners = Logger.listeners;
            // The request body is copied into a buffer only when at least one listener is
            // registered, and each listener then gets notifyReady.
            if (listeners.size() > 0) {
                Request copy = request.newBuilder().build();
                Buffer requestBuffer = new Buffer();
                copy.body().writeTo(requestBuffer);

                String url = response.request().url().toString();
                String body = requestBuffer.readUtf8();

                for (Listener listener : listeners) {
                    listener.notifyReady();
                }
            }

        } catch (IOException e) {
            Logger.error(tag, "Request sending failed: %s", e.toString());
            responseCode = -1;
        }

        return responseCode;
    }
}
