/*
 * Runs the obrazo SDK, started through LocationSdk, against an ObrazoServer whose received map
 * groups uploaded rows by table name. setUp builds a device in Robolectric shadows: one registered
 * LTE cell, an off-hook call, a connected Wi-Fi network and a GPS fix. The tests compare uploaded
 * or locally stored rows with those values. tearDown turns the SDKs off and waits for Storage to
 * close before stopping the server.
 */
package com.obrazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.location.allsdk.LocationSdk;
import com.obrazo.sdk.database.SDKRoomDatabase;
import com.obrazo.sdk.networking.beans.request.CellInfoMetric;
import com.obrazo.sdk.networking.beans.request.WifiInfoMetric;
import com.obrazo.sdk.utils.PreferencesManager;
import com.obrazo.sdk.utils.Storage;
import com.obrazo.sdk.utils.TrackingHelper;
import com.tool.file.filemanager.activities.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import sdkserver.ObrazoServer;

/** The obrazo SDK, started by the location wrapper, on made-up radio and location values. */
@RunWith(RobolectricTestRunner.class)
public class ObrazoSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is created in setUp for each test.
     */
    private ObrazoServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        server = new ObrazoServer();
        // The server URL is set before any grant, so the SDK uploads to this test's server.
        System.setProperty("obrazo.server.url", server.url());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // These identity values come back in the asserts: ci 123456 as cellId, mcc "001" and tac
        // 42.
        CellInfo cell = CellInfoLteBuilder.newBuilder().setRegistered(true).setCellIdentity(CellIdentityLteBuilder.newBuilder()
                .setMcc("001").setMnc("01").setCi(123456).setPci(7).setTac(42).setEarfcn(6300).build()).build();
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(cell));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // The active network is Wi-Fi and connected.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID is set without quotes, but the uploaded ssid carries it in quotes, as the
        // assert on WifiInfoMetric expects.
        shadowOf(wifi).setSSID("made-up-ap");
        shadowOf(wifi).setBSSID("02:00:00:00:00:01");
        shadowOf(wifi).setRssi(-55);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        // Latitude 48.85 is what the cell rows and page loads must report.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() throws Exception {
        new LocationSdk(app).disableAllSdks();
        Storage.awaitClosed();
        server.stop();
    }

    /** As the splash screen does when the user grants fine location. */
    private void grantLocationOnSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(202, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /**
     * Runs the task on a new single-thread executor and blocks until it finishes, so DAO calls run
     * off the test's thread. A failure in the task comes back as an ExecutionException.
     */
    private static <T> T inBackground(Callable<T> task) throws Exception {
        return Executors.newSingleThreadExecutor().submit(task).get();
    }

    /**
     * Polls for at most 300 rounds of 100 ms, about 30 s, and then asserts once more. A timeout
     * therefore fails the test instead of passing silently.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) Thread.sleep(100);
        assertTrue(condition.call());
    }

    /**
     * getOrDefault gives an empty list for a table with no upload yet, so isEmpty checks work
     * before the first row.
     */
    private List<JsonObject> received(String table) {
        return server.received.getOrDefault(table, Collections.emptyList());
    }

    @Test
    public void grantingLocationStartsMeasurementsWhoseRowsReachTheServerAndLeaveTheDatabase() throws Exception {
        grantLocationOnSplash();
        // Only these four tables are awaited. WifiInfoMetric, GameInfoMetric and PageLoadMetric
        // are read with get(0) below and would throw if they had not arrived by then.
        await(() -> !received("CellInfoMetric").isEmpty() && !received("VoiceCallMetric").isEmpty()
                && !received("FileTransferMetric").isEmpty() && !received("TimeToInteractionMetric").isEmpty());
        JsonObject cell = received("CellInfoMetric").get(0);
        assertEquals(123456, cell.get("cellId").getAsLong());
        assertEquals(48.85, cell.get("latitude").getAsDouble(), 1e-9);
        assertEquals("\"made-up-ap\"", received("WifiInfoMetric").get(0).get("ssid").getAsString());
        assertEquals(TelephonyManager.CALL_STATE_OFFHOOK, received("VoiceCallMetric").get(0).get("callState").getAsInt());
        assertTrue(received("GameInfoMetric").get(0).get("reachable").getAsBoolean());
        assertEquals(200, received("PageLoadMetric").get(0).get("httpCode").getAsInt());
        // Each file transfer record must report 65536 bytes.
        assertEquals(64 * 1024, received("FileTransferMetric").get(0).get("bytes").getAsLong());
        SDKRoomDatabase database = Storage.getInstance().database;
        // Uploaded cell rows must then leave the local database. Removal may trail the upload, so
        // this is polled.
        await(() -> inBackground(() -> database.getAll(CellInfoMetric.class).isEmpty()));
    }

    /** The first measurement's page loads, while the coverage task is still starting the tracking. */
    @Test
    public void theFirstPageLoadsCarryTheLastKnownFix() throws Exception {
        TrackingHelper tracking = TrackingHelper.getInstance();
        // With no location held, the page loads can only get 48.85 from the last known GPS fix set
        // in setUp.
        tracking.lastLocation = null; // none yet in a new user's process
        // The await runs while this monitor is held, so the page loads must reach the server
        // before tracking starts. Otherwise the wait ends after 30 s and fails.
        synchronized (tracking) { // startTracking waits
            grantLocationOnSplash();
            await(() -> !received("PageLoadMetric").isEmpty());
        }
        assertEquals(48.85, received("PageLoadMetric").get(0).get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void measurementsStayInTheDatabaseWhileTheServerRefusesThem() throws Exception {
        // The server refuses every upload, so rows can only accumulate in the database.
        server.acceptUploads = false;
        grantLocationOnSplash();
        SDKRoomDatabase database = Storage.getInstance().database;
        await(() -> inBackground(() -> !database.getAll(WifiInfoMetric.class).isEmpty()
                && !database.getAll(CellInfoMetric.class).isEmpty()));
        // Stored rows keep setUp's values: mcc "001" and tac 42 from the cell, and level -55 from
        // the Wi-Fi RSSI.
        CellInfoMetric cell = inBackground(() -> database.getAll(CellInfoMetric.class)).get(0);
        assertEquals("001", cell.mcc);
        assertEquals(42, cell.tac);
        assertEquals(-55, inBackground(() -> database.getAll(WifiInfoMetric.class)).get(0).level);
        // A refused upload is not recorded as received.
        assertTrue(received("CellInfoMetric").isEmpty());
    }

    @Test
    public void switchingLocationOffStopsTheSdkAndRemovesWhatItCollected() throws Exception {
        server.acceptUploads = false;
        grantLocationOnSplash();
        SDKRoomDatabase database = Storage.getInstance().database;
        await(() -> inBackground(() -> !database.getAll(CellInfoMetric.class).isEmpty()));
        new LocationSdk(app).disableAllSdks();
        // Turning the SDKs off also clears the SDK's collection flag.
        assertFalse(PreferencesManager.getInstance().isCollectionEnabled());
        // A new database instance reads the file again, showing the rows are gone on disk and not
        // just in the SDK's open instance.
        SDKRoomDatabase reopened = SDKRoomDatabase.open(app);
        await(() -> inBackground(() -> reopened.getAll(CellInfoMetric.class).isEmpty()));
        reopened.close();
    }
}
