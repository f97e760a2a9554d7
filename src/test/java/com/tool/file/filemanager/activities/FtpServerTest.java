package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.asynchronous.services.ftp.FtpService;
import com.tool.file.filemanager.fragments.FtpServerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The FTP server screen: its settings, and a client on this machine reaching the server it starts. */
@RunWith(RobolectricTestRunner.class)
public class FtpServerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private File folder;
    private int port;

    /** On Wi-Fi at this machine's address, with a folder of made-up files and a free port. */
    @Before
    public void setUp() throws IOException {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setConnectionInfo(info);
        network(ConnectivityManager.TYPE_WIFI);
        folder = Files.createTempDirectory("ftp").toFile();
        Files.write(new File(folder, "notes.txt").toPath(), "hello ftp".getBytes(StandardCharsets.UTF_8));
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
    }

    @After
    public void stopServer() {
        if (FtpService.server != null) {
            FtpService.server.stop();
            FtpService.server = null;
        }
    }

    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Picks a popup entry and types value into its dialog. */
    private void choose(FtpServerFragment screen, int item, String value) {
        screen.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pname)).setText(value);
        dialog.findViewById(R.id.tv_change).performClick();
    }

    /** Taps start and runs the service that it starts. */
    private static ServiceController<FtpService> start(FtpServerFragment screen) {
        screen.binding.startStopButton.performClick();
        ServiceController<FtpService> service = Robolectric.buildService(FtpService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theServerStartedFromTheScreenServesTheChosenFolderAtTheChosenPortUntilStopped() throws Exception {
        FtpServerFragment screen = Robolectric.buildActivity(FtpServerFragment.class).setup().get();
        choose(screen, R.id.tv_port, String.valueOf(port));
        choose(screen, R.id.tv_path, folder.getPath());
        ServiceController<FtpService> service = start(screen);
        String url = "ftp://127.0.0.1:" + port;
        assertEquals(screen.getString(R.string.ftp_status_running), screen.binding.statusText.getText().toString());
        assertEquals(url, screen.binding.urlText.getText().toString());
        screen.findViewById(R.id.iv_copy).performClick();
        assertEquals(url, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());

        assertTrue(read(url + "/").contains("notes.txt"));
        assertEquals("hello ftp", read(url + "/notes.txt"));
        URLConnection upload = new URL(url + "/sent.txt;type=i").openConnection();
        upload.setDoOutput(true);
        try (OutputStream out = upload.getOutputStream()) {
            out.write("sent".getBytes(StandardCharsets.UTF_8));
        }
        Thread.sleep(300);
        assertEquals("sent", new String(Files.readAllBytes(new File(folder, "sent.txt").toPath()), StandardCharsets.UTF_8));

        screen.binding.startStopButton.performClick();
        assertEquals(FtpService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.ftp_status_not_running), screen.binding.statusText.getText().toString());
        try {
            read(url + "/");
            fail();
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void withAStoredUserOnlyThatUserLogsInAndItsPasswordShowsOnlyWhenToggled() throws IOException {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ftp_username", "me").putString("ftp_password", "secret")
                .putInt("ftpPort", port).putString("ftp_path", folder.getPath()).apply();
        FtpServerFragment screen = Robolectric.buildActivity(FtpServerFragment.class).setup().get();
        assertEquals(screen.getString(R.string.password) + ": ●●●●●●", screen.binding.passwordText.getText().toString());
        screen.binding.passwordToggle.performClick();
        assertEquals(screen.getString(R.string.password) + ": secret", screen.binding.passwordText.getText().toString());
        screen.binding.passwordToggle.performClick();
        assertEquals(screen.getString(R.string.password) + ": ●●●●●●", screen.binding.passwordText.getText().toString());
        start(screen);
        assertEquals("hello ftp", read("ftp://me:secret@127.0.0.1:" + port + "/notes.txt"));
        try {
            read("ftp://127.0.0.1:" + port + "/notes.txt");
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void theSettingsDialogsRefuseWhatTheCodeRefuses() throws IOException {
        FtpServerFragment screen = Robolectric.buildActivity(FtpServerFragment.class).setup().get();
        choose(screen, R.id.tv_port, "1000");
        assertEquals(screen.getString(R.string.ftp_port_change_error_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(2211, screen.sharedPrefs.getInt("ftpPort", 2211));

        choose(screen, R.id.tv_path, new File(folder, "notes.txt").getPath());
        assertEquals(folder.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("ftp_path", null));
        choose(screen, R.id.tv_path, "nowhere");
        assertEquals(screen.getString(R.string.ftp_path_change_error_invalid), ShadowToast.getTextOfLatestToast());

        choose(screen, R.id.tv_timeout, "soon");
        assertEquals(600, screen.sharedPrefs.getInt("ftp_timeout", 0));

        network(ConnectivityManager.TYPE_MOBILE);
        screen.binding.startStopButton.performClick();
        assertEquals(screen.noConnectionText, screen.binding.statusText.getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
