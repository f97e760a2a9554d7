package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.fragments.AdFragment;
import com.tool.file.filemanager.fragments.FtpServerFragment;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

/** The Home screen: its drawer and its back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Home_activity_main home;

    @Before
    public void setUp() {
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
    }

    /** The drawer slides as frames are drawn; this draws them. */
    private void settleDrawer() {
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            home.binding.drawerLayout.computeScroll();
        }
    }

    private Intent open(View item) {
        item.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void drawerOpensFromTheMenuButtonAndItsItemsStartTheirScreens() {
        home.binding.ivDrawerMenu.performClick();
        settleDrawer();
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        assertEquals(SMB_Connection.class.getName(), open(home.binding.navCloud).getComponent().getClassName());
        assertEquals(FtpServerFragment.class.getName(), open(home.binding.navFtp).getComponent().getClassName());
        Intent apps = open(home.binding.navApp);
        assertEquals(Ftp_servers_activity.class.getName(), apps.getComponent().getClassName());
        assertEquals(home.getString(R.string.app_manager), apps.getStringExtra("type_selected_data"));
        assertEquals(AboutUsActivity.class.getName(), open(home.binding.navAboutUs).getComponent().getClassName());
        Intent bookmarks = open(home.binding.navBookmark);
        assertEquals(MainActivity.class.getName(), bookmarks.getComponent().getClassName());
        assertEquals(home.getString(R.string.bookmark), bookmarks.getStringExtra("type_data"));

        home.binding.navSetting.performClick();
        assertEquals(101, shadowOf(home).getNextStartedActivityForResult().requestCode);
        settleDrawer();
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingUntilOneIsGiven() {
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        settleDrawer();
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(null, ShadowDialog.getLatestDialog());

        home.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        ScaleRatingBar stars = rate.findViewById(R.id.simpleRatingBar);
        stars.setRating(4);
        rate.findViewById(R.id.tvRate).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().startsWith("market://details"));

        rate.dismiss();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertNotNull(exit.findViewById(R.id.tv_quit));
        exit.findViewById(R.id.tv_quit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aStorageCardShowsItsTypeAndUseAndATapOpensTheStorage() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        home = Robolectric.buildActivity(Home_activity_main.class).setup().get();
        AdFragment dashboard = (AdFragment) home.getSupportFragmentManager().findFragmentById(R.id.content_frame_main);
        View card = BrowseFilesTest.list(dashboard.storageList).getChildAt(0);
        assertEquals("Internal Storage", ((TextView) card.findViewById(R.id.storage_type)).getText().toString());
        assertEquals(Formatter.formatFileSize(home, 50 * 4096) + " of " + Formatter.formatFileSize(home, 100 * 4096) + " used",
                ((TextView) card.findViewById(R.id.tv_storage)).getText().toString());
        assertEquals(home.getString(R.string.storage), open(card).getStringExtra("type_data"));
    }
}
