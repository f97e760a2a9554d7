/*
 * Checks LocationSdk through the app's own screens. Each test either grants location on the splash
 * or turns it on with PreferencesManager. It then reads what the SDKs produced, either from the
 * bravovia records file in the files directory or from a LocalSdkServer. setUp turns every SDK off
 * and clears the recorder's registration flag, so each test starts it fresh.
 */
package com.location.allsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.widget.SwitchCompat;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.AboutUsActivity;
import com.tool.file.filemanager.activities.PrivacyPolicySetting;
import com.tool.file.filemanager.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import sdkserver.LocalSdkServer;

/** The wrapper as the one switch: the bravovia recorder, the IP location, and switching off. */
@RunWith(RobolectricTestRunner.class)
public class LocationSwitchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The recorder writes its lines here. Tests read the whole file as one string and search it
     * for a screen's class name.
     */
    private final File records = new File(app.getFilesDir(), "bravovia-records.json");

    /** The recorder registers once a process; each test has a new application, so it may register again. */
    @Before
    public void setUp() throws Exception {
        new LocationSdk(app).disableAllSdks();
        // initialized is a static field, so it is read with get(null). Its object holds the
        // AtomicBoolean in flag. setAccessible lets the test reach both fields whatever their
        // access.
        Field initialized = Class.forName("io.bravovia.lifecycle.ActivityLifecycle").getDeclaredField("initialized");
        initialized.setAccessible(true);
        Field flag = initialized.getType().getDeclaredField("flag");
        flag.setAccessible(true);
        ((AtomicBoolean) flag.get(initialized.get(null))).set(false);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Polls for at most 100 rounds of 50 ms until the file exists and mentions screen, idling the
     * main looper so posted lifecycle work runs. It returns the whole file, or "" if the file
     * never appeared. A miss therefore shows up as a failed contains check instead of an
     * exception.
     */
    private String recorded(String screen) throws Exception {
        // The file is read again on every round because it may grow between reads.
        for (int i = 0; i < 100 && !(records.exists() && new String(Files.readAllBytes(records.toPath())).contains(screen)); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return records.exists() ? new String(Files.readAllBytes(records.toPath())) : "";
    }

    /**
     * Builds the splash through its lifecycle with setup, then delivers a granted fine-location
     * result with request code 202.
     */
    private SplashActivity grantOnTheSplash() {
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(202, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return splash;
    }

    @Test
    public void grantingLocationOnTheSplashRecordsItsLifecycleWithTheConsent() throws Exception {
        // The TCF strings go into the default preferences file before the grant. As the assert
        // shows, purposes "10" become id 1 with status 1 and id 2 with status 0, and vendors "001"
        // list only id 3.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("IABTCF_PurposeConsents", "10").putString("IABTCF_VendorConsents", "001").commit();
        grantOnTheSplash();
        String lines = recorded(SplashActivity.class.getName());
        assertTrue(lines.contains("\"assetKey\":\"local-test-data-key\",\"screen\":\"" + SplashActivity.class.getName()));
        assertTrue(lines.contains("\"consentables\":[{\"iab_id\":\"1\",\"id\":1,\"status\":1},{\"iab_id\":\"2\",\"id\":2,\"status\":0}],"
                + "\"vendors\":[{\"iab_id\":\"3\",\"id\":3}]"));
    }

    @Test
    public void aNewStartWithLocationAllowedRecordsFromTheFirstScreen() throws Exception {
        // With location already marked on, no splash or grant is needed; the first screen that is
        // set up must already be recorded.
        new PreferencesManager(app).setLocationOn(true);
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertTrue(recorded(AboutUsActivity.class.getName()).contains(AboutUsActivity.class.getName()));
    }

    @Test
    public void theIpLocationComesFromTheLocalServiceAndIsKept() throws Exception {
        LocalSdkServer service = new LocalSdkServer(0);
        // The IP-location endpoint points at the local server's root. The assert expects the SDK
        // to request /json there.
        System.setProperty("allsdk.iplocation.url", service.url("/"));
        grantOnTheSplash();
        android.content.SharedPreferences kept = app.getSharedPreferences("location_sdk", Context.MODE_PRIVATE);
        // Only the location_sdk preferences are polled, for at most 5 s, until ip_address is
        // written.
        for (int i = 0; i < 100 && !kept.contains("ip_address"); i++) {
            Thread.sleep(50);
        }
        service.stop();
        assertEquals("200 /json ", service.received.get(0));
        assertEquals("127.0.0.1", kept.getString("ip_address", null));
    }

    @Test
    public void switchingLocationOffInThePrivacyScreenStopsTheRecorder() throws Exception {
        new PreferencesManager(app).setLocationOn(true);
        PrivacyPolicySetting privacy = Robolectric.buildActivity(PrivacyPolicySetting.class).setup().get();
        // The privacy screen must be recorded first. A later miss then shows that the recorder
        // stopped, not that it never started.
        assertTrue(recorded(PrivacyPolicySetting.class.getName()).contains("local-test-data-key"));

        SwitchCompat location = privacy.findViewById(R.id.switchLocationPermission);
        location.setPressed(true);
        location.performClick();
        // Two dialogs follow in turn, and each is confirmed with actionProceed. The second
        // getLatestDialog call finds the dialog that the first click opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.actionProceed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.actionProceed).performClick();
        // A full setup, pause and stop of another screen would normally be recorded. Its absence
        // after recorded's 5 s poll shows the recorder is off.
        Robolectric.buildActivity(AboutUsActivity.class).setup().pause().stop();
        assertFalse(recorded(AboutUsActivity.class.getName()).contains(AboutUsActivity.class.getName()));
    }
}
