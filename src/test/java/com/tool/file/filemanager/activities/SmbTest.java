package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.Cloud.NetworkFragment.LanNetworkFragment;
import com.tool.file.filemanager.FileListHelper;
import com.tool.file.filemanager.FileListManager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.fragments.LanConnectionFragment;
import com.tool.file.filemanager.ui.dialogs.SmbConnectionDialog;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The LAN screen against a local Samba share: saved connections, browsing, opening a file. */
@RunWith(RobolectricTestRunner.class)
public class SmbTest {

    private static SambaServer samba;

    @BeforeClass
    public static void startSamba() throws Exception {
        samba = new SambaServer();
        samba.put("beta.txt", "b");
        samba.put("Alpha.txt", "a");
        samba.put("Docs/inner.txt", "inner");
        samba.put("movie.mp4", "made-up frames");
        samba.put("Sizes/a.txt", "largest file");
        samba.put("Sizes/b.txt", "middle");
        samba.put("Sizes/c.txt", "s");
    }

    @AfterClass
    public static void stopSamba() throws InterruptedException {
        samba.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 400);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private static SMB_Connection open(String... nameAndPath) {
        for (int i = 0; i < nameAndPath.length; i += 2) {
            AppConfig.getInstance().database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.SMB, nameAndPath[i], nameAndPath[i + 1]));
        }
        SMB_Connection activity = Robolectric.buildActivity(SMB_Connection.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the first saved connection. */
    private static void connect(SMB_Connection activity) {
        ((LanNetworkFragment) shown(activity)).connectionList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment shown(SMB_Connection activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fram_smb);
    }

    private static List<String> saved(SMB_Connection activity) {
        ListView list = ((LanNetworkFragment) shown(activity)).connectionList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
        return names;
    }

    private static RecyclerView files(SMB_Connection activity) {
        RecyclerView list = ((LanConnectionFragment) shown(activity)).recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The rows shown, once each has its details from the server. */
    private static List<String> rows(SMB_Connection activity) {
        List<String> names = new ArrayList<>();
        if (!(shown(activity) instanceof LanConnectionFragment) || ((LanConnectionFragment) shown(activity)).fileListHelper == null) return names;
        RecyclerView list = files(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.top_view)).getText().toString());
        }
        return names;
    }

    private static void tap(SMB_Connection activity, String name) {
        RecyclerView list = files(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.top_view)).getText().toString())) {
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, row.getTop() + 5, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, row.getTop() + 5, 0));
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void back(SMB_Connection activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog(SMB_Connection activity) {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((SmbConnectionDialog) activity.getSupportFragmentManager().findFragmentByTag(
                activity.getSupportFragmentManager().findFragmentByTag("tab") != null ? "tab" : "smbdailog")).getDialog();
    }

    @Test
    public void aConnectionIsAddedFromTheSheetAndAnEmptyAddressIsRefused() {
        SMB_Connection activity = open();
        activity.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        ((AddConnectionSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("cloud_sheet")).binding.linearLayoutSmb.performClick();
        AlertDialog dialog = dialog(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.field_empty), ((TextView) dialog.findViewById(R.id.et_host)).getError().toString());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.et_name)).setText("Office");
        ((TextView) dialog.findViewById(R.id.et_host)).setText("127.0.0.1:4455/share");
        ((TextView) dialog.findViewById(R.id.et_user)).setText("me");
        ((TextView) dialog.findViewById(R.id.et_password)).setText("p w");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Office"), saved(activity));
        assertEquals("smb://me:p%20w@127.0.0.1:4455/share/", AppConfig.getInstance().database.getSmbServers().get(0)[1]);
    }

    @Test
    public void aSavedConnectionIsEditedThenDeleted() {
        SMB_Connection activity = open("Office", "smb://127.0.0.1:4455/share/", "Home", "smb://u:pw@10.0.0.1/data/");
        assertEquals(Arrays.asList("Office", "Home"), saved(activity));
        ListView list = ((LanNetworkFragment) shown(activity)).connectionList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        AlertDialog dialog = dialog(activity);
        assertEquals("10.0.0.1/data/", ((TextView) dialog.findViewById(R.id.et_host)).getText().toString());
        assertEquals("pw", ((TextView) dialog.findViewById(R.id.et_password)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_name)).setText("Cellar");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Office", "Cellar"), saved(activity));

        list = ((LanNetworkFragment) shown(activity)).connectionList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        dialog(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Cellar"), saved(activity));
    }

    @Test
    public void aShareIsBrowsedFoldersFirstIntoAFolderAndBack() throws InterruptedException {
        SMB_Connection activity = open("Samba", "smb://127.0.0.1:" + samba.port + "/share/");
        connect(activity);
        List<String> top = Arrays.asList("Docs", "Sizes", "Alpha.txt", "beta.txt", "movie.mp4");
        waitFor(() -> rows(activity).equals(top));

        tap(activity, "Docs");
        waitFor(() -> rows(activity).equals(Arrays.asList("inner.txt")));
        back(activity);
        waitFor(() -> rows(activity).equals(top));
        back(activity);
        assertTrue(shown(activity) instanceof LanNetworkFragment);
    }

    @Test
    public void aFolderIsSortedBySizeTheHelperKeepsTheServerOrderAndAnUnzipEndsInTheRelistedFolder() throws InterruptedException {
        String url = "smb://127.0.0.1:" + samba.port + "/share/";
        FileListManager manager = new FileListManager(url);
        manager.sortMode = 3;
        assertEquals(Arrays.asList("c.txt", "b.txt", "a.txt"), manager.navigateTo(url + "Sizes/", true));
        manager.sortMode = 1;
        assertEquals(Arrays.asList("Docs", "Sizes", "Alpha.txt", "beta.txt", "movie.mp4"),
                new FileListHelper(RuntimeEnvironment.getApplication(), manager, url, null).fileNames);

        SMB_Connection activity = open("Sizes", url + "Sizes/");
        connect(activity);
        waitFor(() -> rows(activity).equals(Arrays.asList("a.txt", "b.txt", "c.txt")));
        FileListHelper helper = ((LanConnectionFragment) shown(activity)).fileListHelper;
        FileListHelper.FileOperationTask unzip = helper.new FileOperationTask();
        unzip.execute("a.zip", url + "Sizes/");
        waitFor(() -> unzip.progressDialog != null && !unzip.progressDialog.isShowing());
        assertEquals(Arrays.asList("a.txt", "b.txt", "c.txt"), rows(activity));
    }

    @Test
    public void aShareThatCannotBeListedShowsTheEmptyView() throws InterruptedException {
        SMB_Connection activity = open("Gone", "smb://127.0.0.1:" + samba.port + "/nothing/");
        connect(activity);
        waitFor(() -> ((LanConnectionFragment) shown(activity)).binding.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ((LanConnectionFragment) shown(activity)).recyclerView.getVisibility());
    }

    @Test
    public void aMediaFileOfTheShareIsStreamedToThePlayer() throws Exception {
        addStreamViewer("video/*");
        SMB_Connection activity = open("Samba", "smb://127.0.0.1:" + samba.port + "/share/");
        connect(activity);
        waitFor(() -> rows(activity).contains("movie.mp4"));

        tap(activity, "movie.mp4");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        try (java.io.InputStream in = new URL(started[0].getData().toString()).openStream()) {
            assertArrayEquals("made-up frames".getBytes(), in.readAllBytes());
        }
    }

    /** Registers an app that views http streams of the given MIME type. */
    static void addStreamViewer(String type) throws Exception {
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataType(type);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }
}
