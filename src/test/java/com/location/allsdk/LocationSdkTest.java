/*
 * Plays the splash screen's location-permission result against two LocalSdkServer instances. One
 * stands in for the measurement ingest endpoint, the other for the analytics authorization and
 * data endpoints. Their URLs reach the SDKs through system properties. The test pumps the main
 * looper until both servers have traffic, stops them, and checks the recorded requests in order.
 */
package com.location.allsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.quabebex.client.MeasurementTest;
import com.tool.file.filemanager.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdkserver.LocalSdkServer;

@RunWith(RobolectricTestRunner.class)
public class LocationSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** An earlier test's app may have left the SDKs started. */
    @Before
    public void setUp() {
        new LocationSdk(app).disableAllSdks();
    }

    @Test
    public void grantingLocationOnTheSplashSendsAMeasurementAndATrackedEvent() throws Exception {
        LocalSdkServer ingest = new LocalSdkServer(0);
        LocalSdkServer analytics = new LocalSdkServer(3_600_000, "/m");
        // The URLs are set before the activity is built, so they are already in place when the
        // grant starts the SDKs.
        System.setProperty("quabebex.ingest.url", ingest.url("/ingest/v1/sdk/measurement"));
        System.setProperty("quavidor.auth.url", analytics.url("/authorization"));
        System.setProperty("quavidor.data.url", analytics.url("/m"));
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        MeasurementTest.madeUpRadio(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Hands the splash the result the system would deliver after its dialog: request code 202
        // with fine location granted.
        splash.onRequestPermissionsResult(202, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // This polls for at most 100 rounds of 50 ms, about 5 s, and stops once ingest has one
        // request and analytics two. A timeout does not fail here; the get calls below throw if
        // too little arrived.
        for (int i = 0; i < 100 && (ingest.received.isEmpty() || analytics.received.size() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ingest.stop();
        analytics.stop();

        assertTrue(ingest.received.get(0).contains("\"NetworkOverride\":\"NR_NSA\""));
        // Analytics requests are kept in arrival order as "status path body". Authorization comes
        // first, then the /m batch, whose body opens a JSON array.
        assertTrue(analytics.received.get(0).startsWith("200 /authorization "));
        assertTrue(analytics.received.get(1).startsWith("200 /m [{"));
        assertTrue(analytics.received.get(1).contains("\"event\":\"start\""));
    }
}
