package com.tool.file.filemanager.filesystem.ssh;

import android.net.Uri;

import com.tool.file.filemanager.utils.application.AppConfig;

import net.schmizz.sshj.SSHClient;
import net.schmizz.sshj.sftp.SFTPClient;
import net.schmizz.sshj.transport.verification.PromiscuousVerifier;
import net.schmizz.sshj.userauth.keyprovider.KeyPairWrapper;

import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.security.KeyPair;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the open SFTP sessions (sshj), one per server address ssh://user[:password]@host:port,
 * which is also how a connection is stored; paths below it are the server's absolute paths. A
 * server is signed in with the password of its address, or with the private key stored with it.
 */
public final class SshConnectionPool {
    private static final SshConnectionPool INSTANCE = new SshConnectionPool();
    private final Map<String, SSHClient> connections = new ConcurrentHashMap<>();

    private SshConnectionPool() {
    }

    public static SshConnectionPool getInstance() {
        return INSTANCE;
    }

    /** The server address that path is on. */
    private static String addressOf(String path) {
        int slash = path.indexOf('/', 6);
        return slash < 0 ? path : path.substring(0, slash);
    }

    /** The path on the server ("/" for the address itself). */
    public static String remotePathOf(String path) {
        String remote = path.substring(addressOf(path).length());
        return remote.isEmpty() ? "/" : remote;
    }

    /**
     * Signs in to the server of path and keeps the session: with key, else with the key stored
     * with the server, else with the password of its address.
     */
    public SSHClient connect(String path, KeyPair key) throws IOException {
        String pem = key == null ? AppConfig.getInstance().database.getSshKey(addressOf(path)) : null;
        if (pem != null) {
            key = new JcaPEMKeyConverter().getKeyPair((PEMKeyPair) new PEMParser(new StringReader(pem)).readObject());
        }
        Uri address = Uri.parse(addressOf(path));
        String[] user = address.getEncodedUserInfo().split(":", 2);
        SSHClient client = new SSHClient();
        // Hosts are not known in advance: any host key is taken.
        client.addHostKeyVerifier(new PromiscuousVerifier());
        client.setConnectTimeout(10000);
        try {
            client.connect(address.getHost(), address.getPort() == -1 ? 22 : address.getPort());
            if (key != null) {
                client.authPublickey(Uri.decode(user[0]), new KeyPairWrapper(key));
            } else {
                client.authPassword(Uri.decode(user[0]), user.length > 1 ? Uri.decode(user[1]) : "");
            }
        } catch (IOException e) {
            client.close();
            throw e;
        }
        connections.put(addressOf(path), client);
        return client;
    }

    /** A new SFTP channel on the server of path, signing in first when it has no session. */
    public synchronized SFTPClient getSftp(String path) throws IOException {
        SSHClient client = connections.get(addressOf(path));
        if (client == null || !client.isConnected()) {
            client = connect(path, null);
        }
        return client.newSFTPClient();
    }

    /** The content of the file at path; closing it closes its channel. */
    public InputStream open(String path) throws IOException {
        SFTPClient sftp = getSftp(path);
        return sftp.open(remotePathOf(path)).new RemoteFileInputStream() {
            @Override
            public void close() throws IOException {
                sftp.close();
            }
        };
    }

    /** Closes every open session. */
    public void shutdown() {
        for (SSHClient client : connections.values()) {
            try {
                client.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        connections.clear();
    }
}
