package com.tool.file.filemanager.activities;

import static com.tool.file.filemanager.activities.BrowseFilesTest.rows;
import static com.tool.file.filemanager.activities.BrowseFilesTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tool.file.filemanager.Cloud.NetworkFragment.LanNetworkFragment;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.database.UtilitiesDatabase;
import com.tool.file.filemanager.database.models.UtilitiesEntry;
import com.tool.file.filemanager.filesystem.ssh.SshConnectionPool;
import com.tool.file.filemanager.fragments.AddConnectionSheetFragment;
import com.tool.file.filemanager.ui.dialogs.SftpConnectionDialog;
import com.tool.file.filemanager.utils.application.AppConfig;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.openssl.jcajce.JcePEMEncryptorBuilder;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** SFTP connections from the Network screen against a local SFTP server: connect, browse, open, saved ones. */
@RunWith(RobolectricTestRunner.class)
public class SftpTest {

    private static SshServer server;
    private static KeyPair userKey;

    /** A server on 127.0.0.1 over a temporary folder {Docs/inner.txt, notes.txt}: "me" signs in with "secret", "keyuser" with userKey. */
    @BeforeClass
    public static void startServer() throws Exception {
        Path root = Files.createTempDirectory("sftp");
        Files.createDirectories(root.resolve("Docs"));
        Files.write(root.resolve("Docs/inner.txt"), "inner".getBytes());
        Files.write(root.resolve("notes.txt"), "made-up notes".getBytes());
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        userKey = generator.generateKeyPair();
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(KeyPairProvider.wrap(generator.generateKeyPair()));
        server.setPasswordAuthenticator((user, password, session) -> "me".equals(user) && "secret".equals(password));
        server.setPublickeyAuthenticator((user, key, session) -> "keyuser".equals(user) && KeyUtils.compareKeys(key, userKey.getPublic()));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(root));
        server.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("/storage/emulated/0");
        SshConnectionPool.getInstance().shutdown();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 400);
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private static String address(String userInfo) {
        return "ssh://" + userInfo + "@127.0.0.1:" + server.getPort();
    }

    private static SMB_Connection network() {
        SMB_Connection activity = Robolectric.buildActivity(SMB_Connection.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Network → add → SCP/SFTP: the connection dialog. */
    private static SftpConnectionDialog add(SMB_Connection activity) {
        activity.findViewById(R.id.btn_add).performClick();
        ShadowLooper.idleMainLooper();
        ((AddConnectionSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("cloud_sheet")).binding.linearLayoutScp.performClick();
        ShadowLooper.idleMainLooper();
        return (SftpConnectionDialog) activity.getFragmentManager().findFragmentByTag("tab");
    }

    private static void fill(SftpConnectionDialog dialog, String name, String user, String password) {
        dialog.nameInput.setText(name);
        dialog.hostInput.setText("127.0.0.1");
        dialog.portInput.setText(String.valueOf(server.getPort()));
        dialog.userInput.setText(user);
        dialog.passwordInput.setText(password);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The file browser that the Network screen started, opened after every session was closed. */
    private static MainActivity browser(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        SshConnectionPool.getInstance().shutdown();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static List<String> saved(SMB_Connection activity) {
        ListView list = ((LanNetworkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fram_smb)).connectionList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) names.add((String) list.getItemAtPosition(i));
        return names;
    }

    @Test
    public void aPasswordConnectionIsRefusedWhenWrongThenSavedAndListed() throws Exception {
        SMB_Connection activity = network();
        SftpConnectionDialog dialog = add(activity);
        fill(dialog, "Lab", "me", "wrong");
        waitFor(() -> activity.getString(R.string.ssh_auth_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppConfig.getInstance().database.getSftpServers().isEmpty());
        assertTrue(dialog.getDialog().isShowing());

        fill(dialog, "Lab", "me", "secret");
        MainActivity browser = browser(activity);
        assertArrayEquals(new String[]{"Lab", address("me:secret")}, AppConfig.getInstance().database.getSftpServers().get(0));
        assertEquals(Arrays.asList("Lab"), saved(activity));
        assertEquals(Arrays.asList("Docs", "notes.txt"), rows(browser));
    }

    /** Issue 27.4: no file browser has been opened, and a locked key is asked for and decoded on the Network screen. */
    @Test
    public void aKeyWithAPassphraseIsAskedForOnTheNetworkScreenAndSignsIn() throws Exception {
        AppConfig.mainActivityContext = null;
        File pem = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id_rsa");
        try (JcaPEMWriter writer = new JcaPEMWriter(new FileWriter(pem))) {
            writer.writeObject(userKey, new JcePEMEncryptorBuilder("AES-128-CBC").build("right".toCharArray()));
        }
        SMB_Connection activity = network();
        SftpConnectionDialog dialog = add(activity);
        dialog.getDialog().findViewById(R.id.btn_key).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        dialog.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pem)));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.getCustomView()).setText("right");
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> dialog.selectedKey != null);

        fill(dialog, "Keys", "keyuser", "");
        MainActivity browser = browser(activity);
        assertNotNull(AppConfig.getInstance().database.getSshKey(address("keyuser")));
        assertEquals(Arrays.asList("Docs", "notes.txt"), rows(browser));
    }

    @Test
    public void aFolderIsEnteredAndLeftAndAFileOpensInAViewerWithItsBytes() throws Exception {
        SmbTest.addStreamViewer("text/plain");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type_data", "SMB").putExtra("smb_path", address("me:secret"))).setup().get();
        ShadowLooper.idleMainLooper();

        tap(activity, "Docs");
        assertEquals(Arrays.asList("inner.txt"), rows(activity));
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Docs", "notes.txt"), rows(activity));

        tap(activity, "notes.txt");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        try (InputStream in = new URL(started[0].getData().toString()).openStream()) {
            assertArrayEquals("made-up notes".getBytes(), in.readAllBytes());
        }
    }

    @Test
    public void savedConnectionsFollowTheSmbOnesOpenAndAreEditedThenDeleted() throws Exception {
        UtilitiesDatabase database = AppConfig.getInstance().database;
        database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.SFTP, "Lab", address("me:secret")));
        database.saveEntry(new UtilitiesEntry(UtilitiesDatabase.EntryType.SMB, "Office", "smb://127.0.0.1:4455/share/"));
        SMB_Connection activity = network();
        assertEquals(Arrays.asList("Office", "Lab"), saved(activity));
        ListView list = ((LanNetworkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fram_smb)).connectionList;
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("Docs", "notes.txt"), rows(browser(activity)));

        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowLooper.idleMainLooper();
        SftpConnectionDialog dialog = (SftpConnectionDialog) activity.getFragmentManager().findFragmentByTag("tab");
        assertEquals("secret", ((TextView) dialog.passwordInput).getText().toString());
        fill(dialog, "Lab 2", "me", "secret");
        waitFor(() -> saved(activity).equals(Arrays.asList("Office", "Lab 2")));

        list = ((LanNetworkFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fram_smb)).connectionList;
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ((SftpConnectionDialog) activity.getFragmentManager().findFragmentByTag("tab")).getDialog())
                .getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Office"), saved(activity));
    }
}
