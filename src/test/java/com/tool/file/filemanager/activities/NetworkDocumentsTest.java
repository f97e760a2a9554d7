/*
 * A Robolectric test of the app's FTP server exposed through Android's documents framework. It
 * starts FtpService on a free port serving a temporary folder holding one text file. It then
 * creates NetworkStorageProvider with its manifest entry and queries it through a ContentResolver:
 * the roots, the root's children, then opening the file. The FTP server's statistics confirm that
 * reading the file leaves no connection open. stopServer clears the static server after each test.
 */
package com.tool.file.filemanager.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;

import com.tool.file.filemanager.Cloud.NetworkStorageProvider;
import com.tool.file.filemanager.asynchronous.services.ftp.FtpService;

import org.apache.ftpserver.ftplet.FtpStatistics;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's FTP server, a stored connection, as a root of Android's documents provider. */
@RunWith(RobolectricTestRunner.class)
public class NetworkDocumentsTest {
    /**
     * Must match the provider's manifest authority, because resolveContentProvider looks the
     * provider up by it.
     */
    private static final String AUTHORITY = "com.tool.file.filemanager.networkstorage.documents";

    @After
    public void stopServer() {
        // The server lives in a static field, so it is stopped and cleared to free its port and
        // let the next test start a new one.
        if (FtpService.server != null) {
            FtpService.server.stop();
            FtpService.server = null;
        }
    }

    @Test
    public void theServerRootListsItsFilesAndOpensOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File folder = Files.createTempDirectory("shared").toFile();
        Files.write(new File(folder, "notes.txt").toPath(), "hello documents".getBytes(StandardCharsets.UTF_8));
        int port;
        // Port 0 makes the system choose a free port; the socket is closed so the FTP server can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The service reads its port and served folder from these default preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("ftpPort", port)
                .putString("ftp_path", folder.getPath()).commit();
        Robolectric.buildService(FtpService.class).create().startCommand(0, 1);
        // Created with its ProviderInfo, so the provider answers under AUTHORITY through the
        // resolver.
        Robolectric.buildContentProvider(NetworkStorageProvider.class)
                .create(app.getPackageManager().resolveContentProvider(AUTHORITY, 0));
        ContentResolver resolver = app.getContentResolver();

        Cursor roots = resolver.query(DocumentsContract.buildRootsUri(AUTHORITY), null, null, null);
        // The first root is the running server, titled "server".
        assertTrue(roots.moveToFirst());
        assertEquals("server", roots.getString(roots.getColumnIndex(DocumentsContract.Root.COLUMN_TITLE)));
        String top = roots.getString(roots.getColumnIndex(DocumentsContract.Root.COLUMN_DOCUMENT_ID));

        Cursor files = resolver.query(DocumentsContract.buildChildDocumentsUri(AUTHORITY, top), null, null, null);
        // notes.txt is the folder's only file, so it is the first child.
        assertTrue(files.moveToFirst());
        assertEquals("notes.txt", files.getString(files.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)));
        Uri notes = DocumentsContract.buildDocumentUri(AUTHORITY,
                files.getString(files.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID)));
        FtpStatistics sessions = ((DefaultFtpServer) FtpService.server).getServerContext().getFtpStatistics();
        // The connection count after listing is the baseline; opening the file may add
        // connections, but they must all close afterwards.
        int listing = sessions.getCurrentConnectionNumber();
        try (InputStream in = resolver.openInputStream(notes)) {
            assertEquals("hello documents", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The opened file keeps no connection to the server open.
        for (int i = 0; i < 100 && sessions.getCurrentConnectionNumber() > listing; i++) Thread.sleep(20);
        assertEquals(listing, sessions.getCurrentConnectionNumber());
    }
}
