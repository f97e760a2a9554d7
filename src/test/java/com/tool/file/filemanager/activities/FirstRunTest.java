package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.AskPermissionActivity;
import com.tool.file.filemanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

/** The first-run path from the launcher to the Home screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A new install: shared storage is there, all-files access not yet; notifications are allowed. */
    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Start button; Dexter answers the notification check at once since it is allowed. */
    private SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.binding.startButton.performClick();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    /** The user comes back from the all-files access screen; returns the screen started next. */
    private Intent returnFromFilesAccess(SplashActivity splash) {
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        if (!Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(settings.getAction())) {
            // the system's permission dialog came first
            settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        }
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        shadowOf(splash).receiveResult(settings, Activity.RESULT_OK, null);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunReachesHomeThroughTheLanguageScreenWithTheChosenLanguage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = start();
        Intent language = returnFromFilesAccess(splash);
        assertEquals(LanguageSelectActivity.class.getName(), language.getComponent().getClassName());

        LanguageSelectActivity select = Robolectric.buildActivity(LanguageSelectActivity.class, language).setup().get();
        RecyclerView list = select.findViewById(R.id.rvLanguage);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        select.findViewById(R.id.btnDone).performClick();

        Intent home = shadowOf(select).getNextStartedActivity();
        assertEquals(Home_activity_main.class.getName(), home.getComponent().getClassName());
        Home_activity_main main = Robolectric.buildActivity(Home_activity_main.class, home).setup().get();
        assertEquals("es", main.getResources().getConfiguration().locale.getLanguage());
        assertEquals("es", Locale.getDefault().getLanguage());
    }

    @Test
    public void secondRunGoesFromTheSplashStraightToHome() {
        app.getSharedPreferences("rateus", 0).edit().putBoolean("privacy_accepted", true)
                .putString("selected_language", "en").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_activity_main.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePermissionScreensStartButtonAsksForAllFilesAccess() {
        AskPermissionActivity ask = Robolectric.buildActivity(AskPermissionActivity.class).setup().get();
        ask.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(ask).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void denyingLocationStillReachesHome() {
        app.getSharedPreferences("rateus", 0).edit().putString("selected_language", "en").commit();
        SplashActivity splash = start();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(202, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent home = returnFromFilesAccess(splash);
        assertEquals(Home_activity_main.class.getName(), home.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(Home_activity_main.class, home).setup().get());
    }

    @Test
    public void aDeviceWithoutTheFilesAccessScreenStillReachesHome() {
        app.getSharedPreferences("rateus", 0).edit().putString("selected_language", "en").commit();
        SplashActivity splash = start();
        shadowOf(splash).clearNextStartedActivities();
        shadowOf(app).checkActivities(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(202, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_activity_main.class.getName(), home.getComponent().getClassName());
    }
}
