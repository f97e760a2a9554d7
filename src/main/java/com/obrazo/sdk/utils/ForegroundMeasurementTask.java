/*
 * Runs a fixed sequence on the calling thread and stores every result before sending anything. The
 * order is: pages, then the score and its seven-day pruning, game servers, file downloads, the
 * timestamps, and finally the uploads. All rows of one run share one sequence id. The stop flag is
 * checked only between pages, and stopping returns before the timestamps are updated or anything
 * is sent.
 */
package com.obrazo.sdk.utils;

import android.content.Context;
import android.location.Location;

import com.obrazo.sdk.database.FileTransferServer;
import com.obrazo.sdk.database.PageLoadScore;
import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.networking.ApiClient;
import com.obrazo.sdk.networking.beans.request.FileTransferMetric;
import com.obrazo.sdk.networking.beans.request.GameInfoMetric;
import com.obrazo.sdk.networking.beans.request.PageLoadMetric;
import com.obrazo.sdk.networking.beans.request.TimeToInteractionMetric;
import com.obrazo.sdk.networking.beans.response.Game;
import com.obrazo.sdk.networking.beans.response.Server;
import com.obrazo.sdk.networking.beans.response.Settings;
import com.obrazo.sdk.workers.BaseMetricsWorker;
import com.obrazo.sdk.workers.SendTtiMetricsWorker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One foreground measurement: loads the settings' pages (load time, time to first byte, a score),
 * times a connection to each game server, downloads from each file-transfer server, then sends
 * what it measured.
 */
public final class ForegroundMeasurementTask implements Callable {
    /**
     * Seven days: 7 * 24 * 3600 * 1000 = 604,800,000 ms.
     */
    private static final long SCORE_KEPT_MS = 7 * 24 * 3600 * 1000L;

    private final ForegroundObserver observer;
    private final boolean wifi;
    private final Settings settings;
    private final Storage storage;
    /**
     * The run's time in ms, used for the score row, the pruning cut-off and the timestamps so that
     * all three match.
     */
    private final long now;

    public ForegroundMeasurementTask(ForegroundObserver observer, boolean wifi, Settings settings, Storage storage, long now) {
        this.observer = observer;
        this.wifi = wifi;
        this.settings = settings;
        this.storage = storage;
        this.now = now;
    }

    @Override
    public Object call() {
        Context context = observer.context;
        SDKRoomDatabase database = storage.database;
        // Hashing a fresh random UUID with the device id gives an id that is new to this run and
        // shared by every row below.
        String sequence = Utils.hash(UUID.randomUUID() + PreferencesManager.getInstance().getDeviceId(context));
        // The coverage task may still be starting the tracking: the last known fix then.
        if (TrackingHelper.getInstance().lastLocation == null) new com.google.android.gms.internal.location.k(context).getLastLocation()
                .addOnSuccessListener(Runnable::run, new CallbackDelegate(TrackingHelper.getInstance()));
        // May still be null here; pages then carry no coordinates and no score row is written.
        Location location = TrackingHelper.getInstance().lastLocation;
        List<String> pages = settings.pageLoadUrls == null ? Collections.emptyList() : settings.pageLoadUrls;
        int loaded = 0;
        for (String url : pages) {
            // Checked before each page. Stopping returns at once: the pages already stored are
            // kept, but the rest of the run, the timestamps and the uploads are skipped.
            if (BaseMetricsWorker.stopped) return null;
            PageLoadMetric page = BaseMetricsWorker.fill(context, new PageLoadMetric(), sequence);
            page.url = url;
            long start = System.nanoTime();
            // try-with-resources closes the response even when reading the body throws.
            try (Response response = ApiClient.HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
                TimeToInteractionMetric tti = BaseMetricsWorker.fill(context, new TimeToInteractionMetric(), sequence);
                tti.url = url;
                // Taken when execute returns, that is once the headers arrive; a request that
                // throws writes no tti row.
                tti.tti = (System.nanoTime() - start) / 1000000;
                database.ttiDAO().insert(tti);
                // Reading the whole body here makes loadTime below include the download.
                page.bytes = response.body().bytes().length;
                page.httpCode = response.code();
                if (response.isSuccessful()) loaded++;
            } catch (IOException e) {
                // -1 marks a request that threw; it is not an HTTP status.
                page.httpCode = -1;
            }
            // Nanoseconds to milliseconds: 1,250,000,000 ns gives 1250.
            page.loadTime = (System.nanoTime() - start) / 1000000;
            if (location != null) {
                page.latitude = location.getLatitude();
                page.longitude = location.getLongitude();
            }
            database.insert(page);
        }
        // A score needs at least one page, which avoids dividing by zero, and a location to store
        // with it.
        if (!pages.isEmpty() && location != null) {
            PageLoadScore score = new PageLoadScore();
            score.timestamp = now;
            // Only successful answers count: 3 of 4 pages loaded gives 75.0.
            score.score = 100.0 * loaded / pages.size();
            score.latitude = location.getLatitude();
            score.longitude = location.getLongitude();
            database.insert(score);
        }
        // Runs even when there are no pages, so scores older than seven days are removed on every
        // run.
        database.deletePageLoadScoresBefore(now - SCORE_KEPT_MS);
        for (Game game : database.getAll(Game.class)) {
            // Only Boolean.TRUE hides a game; a null isHidden counts as shown.
            if (Boolean.TRUE.equals(game.isHidden) || game.servers == null) continue;
            for (Server server : game.servers) {
                GameInfoMetric metric = BaseMetricsWorker.fill(context, new GameInfoMetric(), sequence);
                metric.gameName = game.name;
                metric.serverUrl = server.url;
                long start = System.nanoTime();
                try (Socket socket = new Socket()) {
                    int colon = server.url.lastIndexOf(':');
                    // A url of srv:27015 splits at the last colon into srv and port 27015; with no
                    // colon or a bad port, the substring or the parse throws and the server stays
                    // unreachable. The connect waits at most 3000 ms.
                    socket.connect(new InetSocketAddress(server.url.substring(0, colon), Integer.parseInt(server.url.substring(colon + 1))), 3000);
                    metric.reachable = true;
                } catch (IOException | RuntimeException ignored) {
                }
                // Measured whether or not the connect worked, so an unreachable server's latency
                // is the time until the failure, up to about the 3 s timeout.
                metric.latency = (System.nanoTime() - start) / 1000000;
                // One unsent result per game server.
                database.deleteGameInfoMetrics(game.name, server.url, false);
                // The delete above binds false, matching this metric's default
                // isUnderAdditionalLoad, so only results this task writes are replaced.
                database.insert(metric);
            }
        }
        // The download servers come from the stored table, not straight from the settings object.
        for (FileTransferServer server : database.getAll(FileTransferServer.class)) {
            FileTransferMetric transfer = BaseMetricsWorker.fill(context, new FileTransferMetric(), sequence);
            transfer.url = server.url;
            long start = System.nanoTime();
            try (Response response = ApiClient.HTTP.newCall(new Request.Builder().url(server.url).build()).execute()) {
                transfer.bytes = response.body().bytes().length;
                transfer.success = response.isSuccessful();
            } catch (IOException ignored) {
            }
            // At least 1 ms, so the speed below never divides by zero.
            transfer.durationMs = Math.max(1, (System.nanoTime() - start) / 1000000);
            // Bytes times 8 over milliseconds is kilobits per second: 500,000 bytes in 400 ms
            // gives 10,000.
            transfer.speedKbps = transfer.bytes * 8.0 / transfer.durationMs;
            database.insert(transfer);
        }
        // The run time goes into lastForegroundMeasurement and, depending on the wifi flag given
        // to the constructor, into the Wi-Fi or the cellular field.
        storage.updateTimestamps(timestamps -> {
            timestamps.lastForegroundMeasurement = now;
            if (wifi) timestamps.lastWifiMeasurement = now;
            else timestamps.lastCellularMeasurement = now;
        });
        // Pages, game results and downloads are sent through BaseMetricsWorker, while TTI rows
        // have their own worker on the next line.
        BaseMetricsWorker.send(PageLoadMetric.class, GameInfoMetric.class, FileTransferMetric.class);
        new SendTtiMetricsWorker().execute(context);
        return null;
    }
}
