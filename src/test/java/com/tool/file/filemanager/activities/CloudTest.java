/*
 * Robolectric tests of cloud accounts. setUp installs the cloud plugin package, registers
 * KeysProvider, places files under cloud/dropbox in the app's files directory and starts
 * MainActivity on external storage. Helpers open the Add connection sheet from the drawer or from
 * SMB_Connection, click a service row and wait for the activity it starts; sign-in finishes when a
 * redirect URL carrying a code is handed to the AuthenticationActivity WebView client. Tests then
 * check the CloudDatabase entry, the drawer item, the listing, back navigation, streaming to a
 * viewer and the toasts on failure. Results arrive asynchronously, so waitFor polls the main
 * looper.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.filemanager.amazecloud.KeysProvider;
import com.prilaren.si.servicecode.ExecutionContext;
import com.prilaren.si.servicecode.Reference;
import com.prilaren.si.servicecode.commands.CloneSetCommand;
import com.prilaren.si.servicecode.commands.awaitCodeRedirect.AuthenticationActivity;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.database.CloudDatabase;
import com.tool.file.filemanager.fragments.CloudSheetFragment;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.ui.views.drawer.DrawerController;
import com.tool.file.filemanager.utils.FileOperations;
import com.tool.file.filemanager.utils.FileType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Cloud accounts through the cloud plugin's keys and the stand-in services (a folder per account). */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
    /**
     * Used for getString and the files directory, and given to CloudDatabase to read stored
     * accounts.
     */
    private Application app;
    /**
     * Kept so tests can deliver later intents to the running activity through newIntent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** The plugin is installed, and the Dropbox account's folder holds Docs/inner.txt and notes.txt. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PackageInfo plugin = new PackageInfo();
        // The package manager must report this package as installed.
        plugin.packageName = "com.filemanager.amazecloud";
        shadowOf(app.getPackageManager()).installPackage(plugin);
        // KeysProvider answers under this authority.
        Robolectric.setupContentProvider(KeysProvider.class, "com.tool.amaze.cloud.provider");
        BrowseFilesTest.make(new File(app.getFilesDir(), "cloud/dropbox/Docs/inner.txt"), 1);
        // These exact bytes are compared later against what the viewer is given to stream.
        Files.write(new File(app.getFilesDir(), "cloud/dropbox/notes.txt").toPath(), "made-up notes".getBytes());
        // The accounts list lives in a shared FileOperations instance, so it is cleared to keep
        // accounts from an earlier test from carrying over.
        FileOperations.getInstance().accounts.clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        // The storage-rooted activity must exist before pick or the drawer helpers are used.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("type_data", Environment.getExternalStorageDirectory().getPath())).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 400 times with 25 ms sleeps, about 10 seconds, before the assertion fails
        // at i = 400; each round idles the main looper so posted callbacks run.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 400);
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /**
     * Returns null when no drawer item has the title, which tests use to see that an account's
     * item was removed.
     */
    private static MenuItem drawerItem(String title) {
        Menu menu = DrawerController.navView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle().toString())) return menu.getItem(i);
        }
        return null;
    }

    /** Drawer, "Add connection", then a service's row; gives the activity the sign-in starts. */
    private Intent pick(int row) throws InterruptedException {
        // Selecting the drawer item shows the sheet tagged cloud_sheet, which is looked up next.
        MainActivity.drawerController.onNavigationItemSelected(drawerItem("Add connection"));
        ShadowLooper.idleMainLooper();
        AddConnectionSheetFragment sheet = (AddConnectionSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("cloud_sheet");
        sheet.binding.rootView.findViewById(row).performClick();
        Intent[] started = new Intent[1];
        // A one-element array holds the result because the lambda can only capture effectively
        // final locals; the assignment happens inside the wait condition.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Network screen, add, Dropbox: the file browser that this starts signs in, and is given. */
    private static MainActivity signInToDropboxFromNetwork() throws InterruptedException {
        // The network screen's add button opens the same sheet; its Dropbox row starts a
        // MainActivity, which is then built and itself starts the sign-in.
        SMB_Connection network = Robolectric.buildActivity(SMB_Connection.class).setup().get();
        network.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        ((AddConnectionSheetFragment) network.getSupportFragmentManager().findFragmentByTag("cloud_sheet")).binding.linearLayoutDropbox.performClick();
        MainActivity browser = Robolectric.buildActivity(MainActivity.class, shadowOf(network).getNextStartedActivity()).setup().get();
        Intent[] signIn = new Intent[1];
        waitFor(() -> (signIn[0] = shadowOf(browser).getNextStartedActivity()) != null);
        WebView page = page(Robolectric.buildActivity(AuthenticationActivity.class, signIn[0]).setup().get());
        // Hands the redirect with code "made-up" to the page's WebViewClient as if the page had
        // navigated there.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "com.tool.file.filemanager:/auth?code=made-up");
        waitFor(() -> browser.getCurrentMainFragment().currentPath.equals("dropbox://") && !BrowseFilesTest.rows(browser).isEmpty());
        return browser;
    }

    private static WebView page(AuthenticationActivity auth) {
        // Takes the WebView as the first child of the content view; the cast fails if the layout
        // differs.
        return (WebView) ((ViewGroup) auth.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void dropboxSignsInListsItsFolderAndIsRemoved() throws Exception {
        Intent signIn = pick(R.id.linear_layout_dropbox);
        assertEquals(AuthenticationActivity.class.getName(), signIn.getComponent().getClassName());
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class, signIn).setup().get();
        WebView page = page(auth);
        // The exact authorization URL loaded must carry the client id and the redirect to the
        // app's own scheme.
        assertEquals("https://dropbox.invalid/authorize?response_type=code&client_id=client-3"
                + "&redirect_uri=com.tool.file.filemanager:/auth", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "com.tool.file.filemanager:/auth?code=made-up");
        waitFor(() -> drawerItem("Dropbox") != null);
        // The code from the redirect is stored as persistData of the DROPBOX entry.
        assertEquals("made-up", new CloudDatabase(app).findEntry(FileType.DROPBOX).persistData);

        MainActivity.drawerController.onNavigationItemSelected(drawerItem("Dropbox"));
        // onDrawerClosed is called after the selection and before the listing is read.
        MainActivity.drawerController.onDrawerClosed();
        ShadowLooper.idleMainLooper();
        RecyclerView files = laidOut(activity.getCurrentMainFragment().binding.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            names.add(((TextView) files.getChildAt(i).findViewById(R.id.firstline)).getText().toString());
        }
        assertEquals(Arrays.asList("Docs", "notes.txt"), names);

        CloudSheetFragment saved = new CloudSheetFragment();
        saved.s0(activity.getSupportFragmentManager(), "cloud_fragment");
        ShadowLooper.idleMainLooper();
        // A long click on the first saved account's row removes it, so both its database entry and
        // its drawer item must be gone.
        laidOut((RecyclerView) saved.binding.b).getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        assertNull(new CloudDatabase(app).findEntry(FileType.DROPBOX));
        assertNull(drawerItem("Dropbox"));
    }

    @Test
    public void dropboxPickedInTheNetworkScreenSignsInAndListsTheAccount() throws Exception {
        MainActivity browser = signInToDropboxFromNetwork();
        assertEquals(Arrays.asList("Docs", "notes.txt"), BrowseFilesTest.rows(browser));
        assertEquals("made-up", new CloudDatabase(app).findEntry(FileType.DROPBOX).persistData);
    }

    @Test
    public void aFolderOfTheAccountOpensAndBackGoesUpThenLeavesAtItsTop() throws Exception {
        MainActivity browser = signInToDropboxFromNetwork();
        BrowseFilesTest.tap(browser, "Docs");
        assertEquals(Arrays.asList("inner.txt"), BrowseFilesTest.rows(browser));
        // The first back press leaves Docs; the second, at the account's top, finishes the
        // browser.
        browser.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Docs", "notes.txt"), BrowseFilesTest.rows(browser));
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aFileOfTheAccountIsStreamedToTheViewer() throws Exception {
        SmbTest.addStreamViewer("text/*");
        MainActivity browser = signInToDropboxFromNetwork();
        BrowseFilesTest.tap(browser, "notes.txt");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(browser).getNextStartedActivity()) != null);
        // notes.txt is sent with type text/plain, and opening its data as a URL yields exactly the
        // bytes written in setUp.
        assertEquals("text/plain", started[0].getType());
        try (InputStream in = new URL(started[0].getData().toString()).openStream()) {
            assertArrayEquals("made-up notes".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void cancelledOrCodelessSignInsSayWhy() throws Exception {
        AuthenticationActivity auth = Robolectric.buildActivity(AuthenticationActivity.class,
                pick(R.id.linear_layout_dropbox)).setup().get();
        // Backing out of the sign-in page must show the cancellation toast.
        auth.onBackPressed();
        waitFor(() -> "Authentication was cancelled".equals(ShadowToast.getTextOfLatestToast()));

        // The GDRIVE row starts an ACTION_VIEW intent for an outside browser rather than
        // AuthenticationActivity.
        Intent browser = pick(R.id.linear_layout_google_drive);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://gdrive.invalid/authorize?"));
        // A view intent that has no data must fail with the invalid-data toast and leave no GDRIVE
        // account.
        controller.newIntent(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE));
        waitFor(() -> "Authentication could not be completed, invalid intent data".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CursorTask.findAccount(FileType.GDRIVE));
    }

    /** The provider's redirect without the code (access denied), during the sign-in or kept from before it. */
    @Test
    public void aRedirectWithoutItsCodeSaysWhy() throws Exception {
        // A redirect that carries an error parameter and no code.
        Intent denied = new Intent(Intent.ACTION_VIEW, Uri.parse("com.tool.file.filemanager:/auth?error=access_denied"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        pick(R.id.linear_layout_google_drive);
        controller.newIntent(denied);
        waitFor(() -> "Authentication could not be completed, invalid intent data".equals(ShadowToast.getTextOfLatestToast()));
        // Reset so the next wait cannot pass on the toast from the first attempt.
        ShadowToast.reset();
        // The denied intent is stored in com.google.firebase.b_2.c before GDRIVE is picked again,
        // and that second pick must give the same toast.
        com.google.firebase.b_2.c = denied;
        MainActivity.drawerController.onNavigationItemSelected(drawerItem("Add connection"));
        ShadowLooper.idleMainLooper();
        ((AddConnectionSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("cloud_sheet")).binding.linearLayoutGoogleDrive.performClick();
        waitFor(() -> "Authentication could not be completed, invalid intent data".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CursorTask.findAccount(FileType.GDRIVE));
    }

    /** The service code's clone of a text, which has a copy constructor and no public clone. */
    @Test
    public void aTextIsClonedThroughItsCopyConstructor() throws Exception {
        // Built with an empty map and an empty HashMap.
        ExecutionContext code = new ExecutionContext(Collections.emptyMap(), new HashMap<>());
        // Stores a clone of the string under reference S0, and resolving S0 must give an equal
        // string.
        new CloneSetCommand(0).execute(code, new Object[]{new Reference("S0"), "made-up"});
        assertEquals("made-up", code.resolve(new Reference("S0")));
    }
}
