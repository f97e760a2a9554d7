package com.tool.file.filemanager.Cloud.NetworkFragment.Ftp;

import android.database.Cursor;
import android.net.Uri;

import com.tool.file.filemanager.Cloud.NetworkStorageProvider;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.f;

import java.io.IOException;

/** One network connection (a row of ExplorerContentProvider's connections) shown as a root, over FTP. */
public class NetworkRoot {
    public String rootId;
    public String name;
    /**
     * Built from the row's "path" column with this root's id, so its fullPath is "id:path".
     */
    public NetworkDocument rootDocument;
    public String host;
    public int port;
    public String username;
    public String password;
    /**
     * Shared by every caller of getClient. It is replaced only when absent or disconnected.
     */
    private Client client;

    public static NetworkRoot fromCursor(Cursor cursor) {
        NetworkRoot root = new NetworkRoot();
        root.rootId = NetworkStorageProvider.getColumnString(cursor, "_id");
        root.name = NetworkStorageProvider.getColumnString(cursor, "name");
        root.host = NetworkStorageProvider.getColumnString(cursor, "host");
        // Read with getInt by column index, because port is stored as a number rather than a
        // string.
        root.port = cursor.getInt(cursor.getColumnIndex("port"));
        root.username = NetworkStorageProvider.getColumnString(cursor, "username");
        root.password = NetworkStorageProvider.getColumnString(cursor, "password");
        root.rootDocument = new NetworkDocument(NetworkStorageProvider.getColumnString(cursor, "path"), root.rootId);
        return root;
    }

    /** The signed-in FTP client of this connection, connecting again when it was dropped. */
    public Client getClient() throws IOException {
        if (client == null || !client.isConnected()) {
            client = new Client();
            // Connect, login and passive mode run in this order. Passive mode set on the connected
            // client makes later data transfers, such as the listing in g, use passive
            // connections.
            client.connect(host, port);
            client.login(username, password);
            client.enterLocalPassiveMode();
        }
        return client;
    }

    /** The ftp:// address of a document of this connection (anonymous when it has no password). */
    public Uri getUri(NetworkDocument doc) {
        // Example: username "a b" and password "p@x" give "a%20b:p%40x@". With an empty password
        // no user info is added, even when a username is set.
        String login = password.isEmpty() ? "" : Uri.encode(username) + ":" + Uri.encode(password) + "@";
        return Uri.parse("ftp://" + login + host + ":" + port + doc.path);
    }

    /** The FTP client under the names the provider calls: a cd, c mkdir, d delete, g list. */
    public static class Client extends FTPClient {
        public void a(String path) throws IOException {
            changeWorkingDirectory(path);
        }

        public void c(String path) throws IOException {
            makeDirectory(path);
        }

        public void d(String path) throws IOException {
            deleteFile(path);
        }

        public f[] g() throws IOException {
            // listFiles() with no argument lists the current working directory, so call a first to
            // move to a folder. Each FTPFile is wrapped one to one, in order.
            FTPFile[] files = listFiles();
            f[] entries = new f[files.length];
            for (int i = 0; i < files.length; i++) {
                entries[i] = new f(files[i]);
            }
            return entries;
        }
    }
}
