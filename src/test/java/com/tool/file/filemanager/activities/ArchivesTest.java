package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.open;
import static com.tool.file.filemanager.activities.BrowseFilesTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.ZipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Archives, hidden files and bookmarks, from the file list of Download (see BrowseFilesTest). */
@RunWith(RobolectricTestRunner.class)
public class ArchivesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private File download;

    @Before
    public void setUp() throws IOException {
        new BrowseFilesTest().setUp();
        download = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    /** Selects the rows named, by a long press on the first and taps on the others. */
    private static void select(MainActivity activity, String... names) {
        row(activity, names[0]).performLongClick();
        for (int i = 1; i < names.length; i++) row(activity, names[i]).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the service that was started last, as Android would, until it stops itself. */
    private void runService(Class<? extends Service> type) throws InterruptedException {
        Intent intent = shadowOf(app).getNextStartedService();
        Service service = Robolectric.buildService(type, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        while (!shadowOf(service).isStoppedBySelf()) Thread.sleep(10);
        ShadowLooper.idleMainLooper();
    }

    private void compress(MainActivity activity, String name) {
        activity.getCurrentMainFragment().binding.compressButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText(name);
        dialog.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void compressWritesTheSelectionIntoAZipAndRefusesAnEmptyName() throws Exception {
        MainActivity activity = open("/storage/emulated/0/Download");
        select(activity, "Sub", "beta.txt");
        compress(activity, "");
        assertEquals(app.getString(R.string.field_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());

        select(activity, "Sub", "beta.txt");
        compress(activity, "pack");
        runService(ZipService.class);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("pack.zip", shadowOf(shadowOf(notes).getNotification(1)).getContentText());
        try (ZipFile zip = new ZipFile(new File(download, "pack.zip"))) {
            List<String> names = new ArrayList<>();
            for (ZipEntry entry : Collections.list(zip.entries())) names.add(entry.getName());
            assertEquals(Arrays.asList("Sub/", "Sub/inner.txt", "beta.txt"), names);
            assertArrayEquals(Files.readAllBytes(new File(download, "beta.txt").toPath()),
                    zip.getInputStream(zip.getEntry("beta.txt")).readAllBytes());
        }
        assertEquals(Arrays.asList("Sub", "apple.txt", "beta.txt", "pack.zip"), BrowseFilesTest.rows(activity));
    }
}
