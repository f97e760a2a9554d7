/*
 * Runs a real smbd process for tests, configured inside a new temporary directory and bound to
 * loopback on a free port. The constructor writes the config, starts the process and blocks until
 * the port accepts connections. put then places files into the share, and close ends the process,
 * so it is meant for try-with-resources.
 */
package com.tool.file.filemanager.activities;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Debian's smbd on 127.0.0.1 at a free port, sharing a new folder as "share" to guests. */
final class SambaServer implements AutoCloseable {
    final File share;
    final int port;
    private final Process process;

    SambaServer() throws Exception {
        File root = Files.createTempDirectory("samba").toFile();
        File state = new File(root, "state");
        share = new File(root, "share");
        state.mkdirs();
        share.mkdirs();
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String dirs = "";
        // Every runtime directory setting points into the state folder, so the server keeps its
        // files under the temporary root.
        for (String key : new String[]{"private dir", "lock directory", "state directory", "cache directory", "pid directory", "ncalrpc dir"}) {
            dirs += "  " + key + " = " + state + "\n";
        }
        File conf = new File(root, "smb.conf");
        // Only loopback is served, NetBIOS is off, and unknown users map to the guest account
        // root, so guests can write to the share.
        Files.write(conf.toPath(), ("[global]\n  smb ports = " + port + "\n  interfaces = 127.0.0.1\n  bind interfaces only = yes\n"
                + dirs + "  log file = " + state + "/log\n  disable netbios = yes\n  map to guest = Bad User\n"
                + "  guest account = root\n  load printers = no\n[share]\n  path = " + share
                + "\n  guest ok = yes\n  read only = no\n  force user = root\n").getBytes(StandardCharsets.UTF_8));
        // Output and errors go to state/out, where a failed start can be read.
        process = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "-s", conf.getPath())
                .redirectErrorStream(true).redirectOutput(new File(state, "out")).start();
        // Tries to connect every 100 ms and returns on the first success. After 200 failed tries,
        // about twenty seconds, or once the process has exited, it throws with the last connection
        // error.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                if (i > 200 || !process.isAlive()) throw new IllegalStateException("smbd did not start", e);
                Thread.sleep(100);
            }
        }
    }

    /** A made-up file of the share. */
    File put(String path, String text) throws IOException {
        // The path is relative to the share, and missing parent folders are created first.
        File file = new File(share, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Override
    public void close() throws InterruptedException {
        // Waits after destroy so the process and its port are gone before the next test.
        process.destroy();
        process.waitFor();
    }
}
