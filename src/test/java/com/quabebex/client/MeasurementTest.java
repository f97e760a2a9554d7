/*
 * Tests the measurement SDK under Robolectric against a local ingest server. Before each test, the
 * server's address is passed in through a system property, two permissions are granted and a
 * made-up LTE radio is installed. The two start tests run TgSdkMeasurementManager and then poll
 * the main looper until the server has recorded a request, because the send does not happen on the
 * calling thread. The other tests call the override classifier and the installation id store
 * directly. Each recorded request is a string of status, path and then the JSON body, which is why
 * the body is cut from the first brace.
 */
package com.quabebex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.AccessNetworkConstants;
import android.telephony.DataSpecificRegistrationInfo;
import android.telephony.LteVopsSupportInfo;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.quabebex.client.datacollectors.OverrideNetworkCollectorKt;
import com.quabebex.client.models.CustomCellInfo;
import com.quabebex.client.models.LteDetails;
import com.quabebex.client.models.NetworkRegistrationData;
import com.quabebex.client.utils.InstallationIdManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import sdkserver.LocalSdkServer;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /**
     * Robolectric gives each test a fresh application, so permissions and preferences set in one
     * test never reach another.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalSdkServer ingest;

    @Before
    public void setUp() throws Exception {
        ingest = new LocalSdkServer(0);
        // The property is set before any test starts the manager, and the first test proves the
        // measurement then arrives at this server's path.
        System.setProperty("quabebex.ingest.url", ingest.url("/ingest/v1/sdk/measurement"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Every test starts from the same radio, so the start test can expect known cell,
        // registration and override values.
        madeUpRadio(app);
    }

    @After
    public void tearDown() {
        ingest.stop();
    }

    /** Made-up radio: a registered LTE cell and an LTE data registration with EN-DC available. */
    public static void madeUpRadio(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // One registered LTE cell with MCC 310, MNC 260, cell id 4321 and bandwidth 20000. The
        // start test reads Ci 4321 and Mcc 310 back from the payload.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("310").setMnc("260").setCi(4321).setBandwidth(20000).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).build()).build()));
        ServiceState state = new ServiceState();
        // A packet-switched WWAN registration on LTE that offers data service; its data-specific
        // part is what the payload's NetworkRegistrationInfo reports.
        state.addNetworkRegistrationInfo(new NetworkRegistrationInfo.Builder()
                .setDomain(NetworkRegistrationInfo.DOMAIN_PS)
                .setTransportType(AccessNetworkConstants.TRANSPORT_TYPE_WWAN)
                .setAccessNetworkTechnology(TelephonyManager.NETWORK_TYPE_LTE)
                .setAvailableServices(Collections.singletonList(NetworkRegistrationInfo.SERVICE_TYPE_DATA))
                .setDataSpecificInfo(new DataSpecificRegistrationInfo(16, false, true, true, new LteVopsSupportInfo(2, 2)))
                .build());
        // The service state is handed to the shadow only after its registration info is added, so
        // the telephony manager returns the full state.
        shadowOf(telephony).setServiceState(state);
    }

    /**
     * Polls at most 60 times with 50 ms sleeps, about 3 seconds, idling the main looper on each
     * pass so posted work can run. It returns as soon as the server holds the wanted number of
     * requests and never fails by itself, so callers assert afterwards.
     */
    private void waitForIngest(int requests) throws InterruptedException {
        for (int i = 0; i < 60 && ingest.received.size() < requests; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aMeasurementOfTheRadioReachesTheIngestServer() throws Exception {
        TgSdkMeasurementManager.start(app);
        waitForIngest(1);

        String received = ingest.received.get(0);
        // The received text doubles as the failure message, so a mismatch shows what actually
        // arrived.
        assertTrue(received, received.startsWith("200 /ingest/v1/sdk/measurement {"));
        JSONObject sensor = new JSONObject(received.substring(received.indexOf('{')));
        assertEquals("local-test-partner", sensor.getString("PartnerId"));
        // Even with fine location granted, no location fix exists under Robolectric, so Latitude
        // is sent as JSON null.
        assertTrue(sensor.isNull("Latitude"));
        JSONObject cell = sensor.getJSONArray("CellInfos").getJSONObject(0);
        assertEquals("Lte", cell.getString("type"));
        assertEquals(4321, cell.getJSONObject("Details").getInt("Ci"));
        assertEquals(310, cell.getJSONObject("Details").getInt("Mcc"));
        JSONObject registration = sensor.getJSONObject("NetworkRegistrationInfo");
        assertEquals(16, registration.getJSONObject("dataSpecificInfo").getInt("maxDataCalls"));
        assertTrue(registration.getJSONObject("dataSpecificInfo").getBoolean("isEnDcAvailable"));
        // EN-DC available, no carrier aggregation and a 20000 bandwidth cell lead to NR_NSA,
        // matching the narrow case of the override test.
        assertEquals("NR_NSA", sensor.getString("NetworkOverride"));
    }

    @Test
    public void aMeasurementStoppedBeforeItIsSentIsDropped() throws Exception {
        TgSdkMeasurementManager.start(app);
        // Stopping before the looper ever idles means the pending send must be dropped. The full
        // wait then runs, so an empty list means nothing arrived within about 3 seconds.
        TgSdkMeasurementManager.stop();
        waitForIngest(1);
        assertTrue(ingest.received.isEmpty());
    }

    private static CustomCellInfo lte(boolean registered, int bandwidth) {
        // Only the registered flag and the bandwidth vary; every other detail is zero or null, so
        // the override depends on these two alone.
        return new CustomCellInfo.Lte(registered, 1, new LteDetails(0, null, bandwidth, 0, 0, 0, 0, null, null, 0, 0, 0, 0, 0, 0, 0));
    }

    private static NetworkRegistrationData registration(boolean enDc, boolean carrierAggregation) {
        // EN-DC goes in the fourth argument of the data-specific info and carrier aggregation in
        // the last; all other values stay fixed across cases.
        return new NetworkRegistrationData("2", "1", "13", Collections.emptyList(),
                new com.quabebex.client.models.DataSpecificRegistrationInfo(1, false, true, enDc, 0, 0, carrierAggregation), "NONE");
    }

    @Test
    public void theOverrideTypeFollowsEnDcCarrierAggregationAndAWideRegisteredCell() {
        List<CustomCellInfo> narrow = Collections.singletonList(lte(true, 20000));
        List<CustomCellInfo> wide = Collections.singletonList(lte(true, 24000000));
        // Traces the cases in order. With no registration the result is
        // OVERRIDE_NETWORK_TYPE_NONE. Carrier aggregation without EN-DC gives LTE_CA. EN-DC with
        // carrier aggregation and a wide registered cell (24000000) gives NR_ADVANCED. EN-DC alone
        // gives NR_NSA, both for a narrow cell and for a wide but unregistered one. Neither flag
        // gives NONE. So "no override" comes out as two different strings.
        assertEquals("OVERRIDE_NETWORK_TYPE_NONE", OverrideNetworkCollectorKt.determineNetworkOverride(wide, null));
        assertEquals("LTE_CA", OverrideNetworkCollectorKt.determineNetworkOverride(wide, registration(false, true)));
        assertEquals("NR_ADVANCED", OverrideNetworkCollectorKt.determineNetworkOverride(wide, registration(true, true)));
        assertEquals("NR_NSA", OverrideNetworkCollectorKt.determineNetworkOverride(narrow, registration(true, false)));
        assertEquals("NR_NSA", OverrideNetworkCollectorKt.determineNetworkOverride(Collections.singletonList(lte(false, 24000000)), registration(true, false)));
        assertEquals("NONE", OverrideNetworkCollectorKt.determineNetworkOverride(wide, registration(false, false)));
    }

    @Test
    public void theInstallationIdStaysForTheDayAndChangesOnTheNext() {
        InstallationIdManager ids = new InstallationIdManager(app);
        String today = ids.getInstallationId();
        assertEquals(today, ids.getInstallationId());
        // Moving the stored creation time back by 86,400,000 ms, exactly one day, makes the next
        // read issue a new id. Because the same instance returns a different id, the time is read
        // from preferences on each call.
        app.getSharedPreferences("app_preferences", 0).edit()
                .putLong("installation_id_create_time", System.currentTimeMillis() - 86_400_000L).commit();
        assertNotEquals(today, ids.getInstallationId());
    }
}
