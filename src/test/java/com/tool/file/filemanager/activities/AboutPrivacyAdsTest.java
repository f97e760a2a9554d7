/*
 * Tests the About screen's version label, the location switch in the privacy settings, a banner
 * load through AdmobAdManager, and the path from a storage card through LoadingAdsActivity to the
 * interstitial ad. Dialog steps are driven through ShadowDialog.getLatestDialog. The main looper
 * is idled where dialogs and callbacks are posted, so each one exists before the next tap. The
 * location setting is read back through PreferencesManager to show that the switch stored it.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.lw;
import com.location.allsdk.PreferencesManager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.ads.AdEventListener;
import com.tool.file.filemanager.ads.AdmobAdManager;
import com.tool.file.filemanager.fragments.AdFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

/** About, the location privacy switch, and the loading screen in front of an interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class AboutPrivacyAdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutShowsTheVersionAndTheLocationSwitchStoresOffAndOn() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version is shown in parentheses with spaces inside.
        assertEquals("( 3.6 )", ((TextView) about.findViewById(R.id.version)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PreferencesManager stored = new PreferencesManager(app);
        // Storing on before the screens open makes the switch start checked.
        stored.setLocationOn(true);
        PreferencesActivity sections = Robolectric.buildActivity(PreferencesActivity.class,
                new Intent().putExtra("current_frag_open", 6)).setup().get();
        PrivacyPolicySetting privacy = Robolectric.buildActivity(PrivacyPolicySetting.class,
                shadowOf(sections).getNextStartedActivity()).setup().get();
        SwitchCompat location = privacy.findViewById(R.id.switchLocationPermission);
        assertTrue(location.isChecked());

        // The switch is marked pressed before the click, as a finger would leave it.
        location.setPressed(true);
        location.performClick();
        // Turning location off takes two confirmations through the actionProceed button, each in
        // the dialog shown last. After both, the switch and the stored value are off.
        ShadowDialog.getLatestDialog().findViewById(R.id.actionProceed).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.actionProceed).performClick();
        assertFalse(location.isChecked());
        assertFalse(stored.isLocationOn());

        // Turning it back on shows an AlertDialog. Since the permission is already granted, its
        // positive button turns the switch and the stored value on, rather than requesting the
        // permission as in the test without it.
        location.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(location.isChecked());
        assertTrue(stored.isLocationOn());
    }

    @Test
    public void aLoadedBannerIsReportedReadyAndShown() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        FrameLayout container = new FrameLayout(about);
        StringBuilder heard = new StringBuilder();
        // The listener records events in arrival order. Only "ready " is expected, so any extra
        // event or an error makes the string differ.
        AdmobAdManager.loadBannerAd(about, container, "banner", new AdEventListener() {
            public void onAdEvent() { heard.append("event "); }
            public void onAdError(lw error) { heard.append("error "); }
            public void onAdReady() { heard.append("ready "); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("ready ", heard.toString());
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void turningLocationOnTheFirstTimeAsksForThePermission() {
        PrivacyPolicySetting privacy = Robolectric.buildActivity(PrivacyPolicySetting.class).setup().get();
        SwitchCompat location = privacy.findViewById(R.id.switchLocationPermission);
        location.setPressed(true);
        location.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Here the permission was never granted, so confirming the dialog requests fine location
        // instead of turning the switch on.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(privacy).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void theStorageCardShowsTheLoadingScreenThenTheAd() {
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        // Registering an external storage directory with StatFs stats of 100 blocks, 50 free and
        // 50 available gives the dashboard a storage card to tap.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        Home_activity_main home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        // The interstitial is loaded before the tap, so tapping the card goes through the loading
        // screen.
        AdmobAdManager.loadInterstitialAd(home, home.getString(R.string.interstitial_id));
        ShadowLooper.idleMainLooper();

        AdFragment dashboard = (AdFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_main);
        RecyclerView cards = dashboard.storageList;
        // RecyclerView creates its rows only after a measure and a layout, so both are done by
        // hand at 1000x1000 pixels before the first row is clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1000, 1000);
        cards.getChildAt(0).performClick();
        Intent loading = shadowOf(home).getNextStartedActivity();
        assertEquals(LoadingAdsActivity.class.getName(), loading.getComponent().getClassName());

        LoadingAdsActivity screen = Robolectric.buildActivity(LoadingAdsActivity.class, loading).setup().get();
        // After 1500 ms of looper time, the loading screen has finished, the shared interstitial
        // has been consumed (set to null) and the dashboard has been told the ad was dismissed.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertNull(AdmobAdManager.interstitialAd);
        assertTrue(AdFragment.adDismissed);
    }
}
