package com.tool.file.filemanager.utils.cloud;

import android.net.Uri;

import com.tool.file.filemanager.utils.files.FileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The local streamer that remote (SFTP and cloud) files are played through: a loopback HTTP
 * server that answers the next request with the stream last handed to it. One per process.
 */
public final class CloudStreamer {
    private static final CloudStreamer INSTANCE = new CloudStreamer();
    private ServerSocket serverSocket;
    private InputStream source;
    private long length;

    private CloudStreamer() {
    }

    public static CloudStreamer getInstance() {
        return INSTANCE;
    }

    /** Serves in (length bytes) to the next request, at the loopback URL returned for name. */
    public synchronized Uri setStreamSrc(InputStream in, String name, long length) throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(this::serve);
            acceptor.setDaemon(true);
            acceptor.start();
        }
        source = in;
        this.length = length;
        return Uri.parse("http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + Uri.encode(name));
    }

    private void serve() {
        while (true) {
            try (Socket socket = serverSocket.accept()) {
                InputStream in;
                long size;
                synchronized (this) {
                    in = source;
                    size = length;
                    source = null;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                    // The request headers are read and ignored.
                }
                OutputStream out = socket.getOutputStream();
                out.write(((in == null ? "HTTP/1.1 404 Not Found\r\nContent-Length: 0" : "HTTP/1.1 200 OK\r\nContent-Length: " + size)
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                if (in != null) {
                    try (InputStream content = in) {
                        FileUtils.copyStream(content, out);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
