/*
 * Tests the Tracker's batch upload against a local server that serves an authorization path and
 * the data path "/m". Both addresses are set as system properties before the Tracker is built.
 * Events queued with track are sent by flush, which returns a future of SendResult holding the
 * HTTP code and the ids sent. The partner callback counter shows when a send succeeded. The server
 * records each request in order as status, path and body, so the tests check the token fetch and
 * the batch by position.
 */
package com.quavidor.io.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.quavidor.io.tracker.network.AuthInterceptor;
import com.quavidor.io.tracker.network.SendResult;
import com.quavidor.io.tracker.partner.PartnerCallback;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import sdkserver.LocalSdkServer;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private LocalSdkServer server;
    /**
     * Counts sendToPartner calls, so a test can tell whether a successful send notified the
     * partner.
     */
    private final AtomicInteger partnerTold = new AtomicInteger();
    private Tracker tracker;

    @Before
    public void setUp() throws Exception {
        server = new LocalSdkServer(60_000, "/m");
        // Both addresses must be set before the Tracker in this method is constructed, since the
        // tests expect its requests at these paths.
        System.setProperty("quavidor.auth.url", server.url("/authorization"));
        System.setProperty("quavidor.data.url", server.url("/m"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE);
        // The carrier name that every event in the batch must carry.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Made-up Carrier");
        tracker = new Tracker(app, new PartnerCallback() {
            @Override
            public void sendToPartner() {
                partnerTold.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twoEventsGoInOneBatchAfterATokenIsFetched() throws Exception {
        tracker.track("opened");
        tracker.track("closed");
        SendResult result = tracker.flush().get();

        assertEquals(200, result.code);
        // Two queued events yield two ids. The server saw a token fetch first and then a single
        // batch holding both events in queue order.
        assertEquals(2, result.ids.size());
        assertEquals(2, server.received.size());
        assertTrue(server.received.get(0).startsWith("200 /authorization {"));
        assertTrue(server.received.get(1).startsWith("200 /m "));
        JSONArray batch = new JSONArray(server.received.get(1).substring("200 /m ".length()));
        assertEquals("opened", batch.getJSONObject(0).getString("event"));
        assertEquals("closed", batch.getJSONObject(1).getString("event"));
        assertEquals("Made-up Carrier", batch.getJSONObject(0).getString("carrier"));
        assertEquals(1, partnerTold.get());
        // A second flush sends no ids, which shows that sent events are removed from storage.
        assertEquals(0, tracker.flush().get().ids.size());
    }

    @Test
    public void aRefusedTokenIsFetchedAgain() throws Exception {
        ((AuthInterceptor) tracker.client.httpClient.interceptors().get(0)).tokenManager.token = "wrong";
        tracker.track("opened");
        assertEquals(200, tracker.flush().get().code);

        assertEquals(3, server.received.size());
        assertTrue(server.received.get(0).startsWith("401 /m "));
        assertTrue(server.received.get(1).startsWith("200 /authorization "));
        assertTrue(server.received.get(2).startsWith("200 /m "));
    }

    @Test
    public void eventsStayStoredUntilTheServerTakesThem() throws Exception {
        server.stop();
        tracker.track("offline");
        SendResult failed = tracker.flush().get();
        // An unreachable server yields code -1, and the partner is not told.
        assertEquals(-1, failed.code);
        assertEquals(0, partnerTold.get());

        server = new LocalSdkServer(60_000, "/m");
        System.setProperty("quavidor.data.url", server.url("/m"));
        System.setProperty("quavidor.auth.url", server.url("/authorization"));
        // A new Tracker built over the same application finds the unsent events and sends exactly
        // the ids that failed, so the stored events outlive the first instance.
        Tracker again = new Tracker(RuntimeEnvironment.getApplication(), tracker.partner);
        assertEquals(failed.ids, again.flush().get().ids);
    }
}
