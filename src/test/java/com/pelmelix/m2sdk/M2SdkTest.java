/*
 * Tests the pelmelix M2SDK as LocationSdk starts it, along with some of its parts in isolation.
 * setUp fakes a registered GSM cell on subscription 1, a Wi-Fi connection and a GPS fix. It points
 * the ingestion and network-test URLs at one LocalSdkServer, whose received list holds one line
 * per request. startAndWaitFor starts the SDK from a plain activity and advances the main looper
 * in 15-minute steps until every given substring has arrived. The remaining tests build
 * WifiUsageTracker, MnsiBuilder with the cell strategies, and UsageStatsPermissionCheck directly
 * over the shadowed services.
 */
package com.pelmelix.m2sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.telephony.CellInfo;
import android.telephony.NetworkRegistrationInfo;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.location.allsdk.LocationSdk;
import com.pelmelix.m2sdk.business.BusinessLogic;
import com.pelmelix.m2sdk.business.models.MNSI;
import com.pelmelix.m2sdk.configuration.remote_config.RemoteConfig;
import com.pelmelix.m2sdk.core.SettingsStore;
import com.pelmelix.m2sdk.core.setup.SetupHelper;
import com.pelmelix.m2sdk.data_collection.DataCollector;
import com.pelmelix.m2sdk.data_collection.UsageReading;
import com.pelmelix.m2sdk.data_collection.WifiUsageTracker;
import com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies.MnsiBuilder;
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyGsmMin29;
import com.pelmelix.m2sdk.data_collection.network.cell_info.technology_strategies.CellInfoStrategyLte;
import com.pelmelix.m2sdk.data_transmission.DataTransmitter;
import com.pelmelix.m2sdk.database.NetworkDiagnostics;
import com.pelmelix.m2sdk.database.SDKDatabase;
import com.pelmelix.m2sdk.external.M2SDK;
import com.pelmelix.m2sdk.permissions.UsageStatsPermissionCheck;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import sdkserver.LocalSdkServer;

@RunWith(RobolectricTestRunner.class)
public class M2SdkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LocalSdkServer server;

    /** Made-up radio (a registered GSM cell of SIM 1), Wi-Fi connection and GPS fix; the SDK's servers on this machine. */
    @Before
    public void setUp() throws Exception {
        server = new LocalSdkServer(0);
        System.setProperty("pelmelix.ingestion.url", server.url("/"));
        System.setProperty("pelmelix.ndt.url", server.url("/"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Subscription 1 in slot 0 resolves to this same TelephonyManager, so per-subscription
        // queries see the shadows set below.
        shadowOf(app.getSystemService(SubscriptionManager.class))
                .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(1, telephony);
        // "310260" is MCC 310 followed by MNC 260, which the upload must report as networkMcc and
        // networkMnc.
        shadowOf(telephony).setNetworkOperator("310260");
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoGsmBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setCid(1234).setLac(56).setMcc("310").setMnc("260").build())
                .setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-85).build()).build()));
        GsmCellLocation cell = new GsmCellLocation();
        // The legacy cell location repeats the GSM identity's lac 56 and cid 1234.
        cell.setLacAndCid(56, 1234);
        shadowOf(telephony).setCellLocation(cell);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("LocalNet");
        shadowOf(wifi).setNetworkId(3);
        shadowOf(wifi).setRssi(-50);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5);
        fix.setLongitude(13.4);
        fix.setTime(1_700_000_000_000L);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() {
        M2SDK.stop();
        server.stop();
    }

    /**
     * Builds a bare Activity to hand to LocationSdk. Each round moves the main looper forward 15
     * minutes so scheduled work fires, then joins every received line. It returns as soon as all
     * the substrings are present. After 100 rounds it fails, with the received lines as the
     * message.
     */
    private String startAndWaitFor(String... paths) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new LocationSdk(activity).initializeSdks();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
            String received = String.join("\n", server.received);
            if (java.util.Arrays.stream(paths).allMatch(received::contains)) return received;
            Thread.sleep(100);
        }
        throw new AssertionError(server.received.toString());
    }

    @Test
    public void theWrapperStartsTheSdkWhichStoresTheCellWifiAndLocationAndSendsThem() throws Exception {
        // This is the size the server serves on a download test. The diagnostics upload must
        // report it back as 300000.
        server.downloadBytes = 300_000;
        String received = startAndWaitFor("/ingest/mnsi [", "/ingest/wifi [", "/ingest/location [", "/ingest/diagnostics [");

        assertTrue(received, received.contains("\"cid\":1234,\"lac\":56"));
        assertTrue(received, received.contains("\"networkMcc\":310,\"networkMnc\":260"));
        assertTrue(received, received.contains("\"cellIdentifier\":\"123456\""));
        assertTrue(received, received.contains("\"latitude\":52.5"));
        assertTrue(received, received.contains("LocalNet"));
        assertTrue(received, received.contains("200 /ndt/download"));
        assertTrue(received, received.contains("\"downloadBytes\":300000"));
        SDKDatabase database = KoinJavaComponent.get(SDKDatabase.class);
        // Sent cell rows are deleted, so the oldest query finds none. The query runs on an
        // executor thread.
        assertEquals(0, (int) Executors.newSingleThreadExecutor().submit(() -> database.mobileSignalNetworkDao().oldest().size()).get());
    }

    /** The 15-minute cycle and the speed test transmit at once: each record reaches the server once. */
    @Test
    public void transmissionsAtOnceSendEachRecordOnce() throws Exception {
        // Waiting for the first diagnostics upload lets the start-up send finish before the test
        // inserts its own record.
        startAndWaitFor("/ingest/diagnostics [");
        NetworkDiagnostics record = new NetworkDiagnostics();
        record.startTest = 5L;
        record.downloadBytes = 4242L;
        SDKDatabase database = KoinJavaComponent.get(SDKDatabase.class);
        Executors.newSingleThreadExecutor().submit(() -> database.networkDiagnosticsDao().insert(record)).get();
        DataTransmitter transmitter = KoinJavaComponent.get(DataTransmitter.class);
        // runBlocking makes each call run transmit to completion on its own thread. invokeAll
        // starts two calls at once on a two-thread pool, and get rethrows any failure.
        Callable<Object> transmit = () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> transmitter.transmit(continuation));
        for (Future<Object> run : Executors.newFixedThreadPool(2).invokeAll(Arrays.asList(transmit, transmit))) run.get();

        // Both concurrent transmissions together must have sent the 4242 record exactly once.
        assertEquals(1, server.received.stream().filter(request -> request.contains("\"downloadBytes\":4242")).count());
    }

    /** A database left by version 69 (no isDataSharing, no pressure columns, a speed test stored twice) opens and is sent. */
    @Test
    public void theMigrationsOpenADatabaseOfVersion69() throws Exception {
        // Builds the current schema under "sdk-db", which must be the SDK's database file, and
        // then takes it back to the version-69 shape. The SDK's migrations must restore that shape
        // on the next open.
        SDKDatabase current = Room.databaseBuilder(app, SDKDatabase.class, "sdk-db").build();
        SupportSQLiteDatabase db = current.getOpenHelper().getWritableDatabase();
        // With the startTest index gone, two diagnostics rows with startTest 1000 can be stored.
        // After migration only the first one (downloadBytes 11) may be sent.
        db.execSQL("DROP INDEX index_diagnostics_tbl_startTest");
        for (String table : new String[] {"mnsi_tbl", "location_tbl", "wifi_tbl", "diagnostics_tbl", "no_network_signal_tbl", "CounterInt", "CounterLong"}) {
            db.execSQL("ALTER TABLE " + table + " DROP COLUMN isDataSharing");
        }
        db.execSQL("ALTER TABLE no_network_signal_tbl DROP COLUMN barometric");
        db.execSQL("ALTER TABLE no_network_signal_tbl DROP COLUMN indoorOutdoorWeight");
        // This inserts 20 rows, cids 777 to 796. The wait below ends only once 796, the last of
        // them, has arrived.
        for (int cid = 777; cid < 797; cid++) { // more than 860 bytes: sent gzip-compressed
            db.execSQL("INSERT INTO mnsi_tbl (timestamp, cid) VALUES (?, ?)", new Object[] {1_600_000_000_000L, cid});
        }
        db.execSQL("INSERT INTO diagnostics_tbl (startTest, downloadBytes) VALUES (?, ?), (?, ?)", new Object[] {1000, 11, 1000, 22});
        // The version is written before closing, so the next open sees 69 and runs the migrations
        // from it.
        db.setVersion(69);
        current.close();

        String received = startAndWaitFor("\"cid\":796", "/ingest/diagnostics [");

        // Migrated rows gain isDataSharing with value 1.
        assertTrue(received, received.contains("\"cid\":777,\"isDataSharing\":1"));
        assertTrue(received, received.contains("\"downloadBytes\":11"));
        assertTrue(received, !received.contains("\"downloadBytes\":22"));
    }

    /** Wi-Fi traffic between samples: the delta of a counter that went back is held and added to the next larger one. */
    @Test
    public void wifiUsageAddsTheDeltaOfACounterThatWentBackToTheNextLargerOne() {
        // The mobile counters stay at 0 throughout, and the totals of 1000 form the starting point
        // before the tracker is built.
        ShadowTrafficStats.setMobileTxBytes(0);
        ShadowTrafficStats.setMobileRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(1000);
        WifiUsageTracker tracker = new WifiUsageTracker(new DataCollector(app, new SettingsStore(app.getSharedPreferences("sdk-settings", 0)),
                new RemoteConfig(), new SetupHelper(), new BusinessLogic(), CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault())));
        // Trace of the three samples. The first gives 1500−1000=500 and 1600−1000=600. The second
        // sample goes back to 1200 and 1300 and adds no record, as the size assert shows. The
        // third gives 500 and 400, which is 800 and 700 measured from 1200 and 1300, minus the
        // held 300.
        int[][] totals = {{1500, 1600}, {1200, 1300}, {2000, 2000}};
        for (int[] total : totals) {
            ShadowTrafficStats.setTotalTxBytes(total[0]);
            ShadowTrafficStats.setTotalRxBytes(total[1]);
            tracker.recordUsageSample();
        }

        UsageReading first = tracker.getUsageRecords().get(0), second = tracker.getUsageRecords().get(1);
        assertEquals(2, tracker.getUsageRecords().size());
        assertEquals("500 600 500 400", first.getTx() + " " + first.getRx() + " " + second.getTx() + " " + second.getRx());
    }

    /** API 30+: a registered cell of another kind than the cell info's, or none, builds no record; an LTE record's rsrp and rsrq are its cell's. */
    @Test
    public void theCellStrategiesTakeOnlyTheirOwnRegisteredCell() {
        CellInfo lteCell = CellInfoLteBuilder.newBuilder().setRegistered(true)
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setCi(42).setTac(7).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).setRsrq(-10).build()).build();
        // One builder gets the shadowed GSM cell and the other a registered LTE cell with rsrp
        // -100 and rsrq -10.
        MnsiBuilder gsm = new MnsiBuilder(app, 1, 0), lte = new MnsiBuilder(app, 1, 0);
        gsm.setCellInfos(app.getSystemService(TelephonyManager.class).getAllCellInfo());
        lte.setCellInfos(Collections.singletonList(lteCell));
        ServiceState onLte = new ServiceState(), onGsm = new ServiceState();
        onLte.addNetworkRegistrationInfo(new NetworkRegistrationInfo.Builder().setCellIdentity(lteCell.getCellIdentity())
                .setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_HOME).build());
        onGsm.addNetworkRegistrationInfo(new NetworkRegistrationInfo.Builder().setCellIdentity(gsm.getCellInfos().get(0).getCellIdentity())
                .setRegistrationState(NetworkRegistrationInfo.REGISTRATION_STATE_HOME).build());
        // In the first round, each builder's service state registers the other kind of cell. In
        // the second round, neither state registers any cell. Both strategies must return null in
        // both rounds.
        for (ServiceState[] states : new ServiceState[][] {{onLte, onGsm}, {new ServiceState(), new ServiceState()}}) {
            gsm.setServiceState(states[0]);
            lte.setServiceState(states[1]);
            assertNull(new CellInfoStrategyGsmMin29(app).buildFromSignalAndIdentity(gsm, null, null, null));
            assertNull(new CellInfoStrategyLte(app).buildFromSignalAndIdentity(lte, null, null, null));
        }

        // Built straight from the LTE cell info, the record's rsrp and rsrq are that cell's -100
        // and -10.
        MNSI record = new CellInfoStrategyLte(app).buildFromCellInfo(lte, lteCell);
        assertEquals("-100 -10", record.rsrp + " " + record.rsrq);
    }

    @Test
    public void usageAccessGrantedInTheSettingsCounts() {
        // Allowed mode for this uid and package is what granting usage access in the settings
        // records, and the check must count it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(new UsageStatsPermissionCheck(app).invoke());
    }
}
