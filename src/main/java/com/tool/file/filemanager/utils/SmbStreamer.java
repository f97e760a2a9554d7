/*
 * Serves a remote file to local players through a small HTTP server on the loopback interface. A
 * StreamSource supplies the length and the bytes. Streamer is the process-wide SMB source: its
 * first getUri call creates the Server, and later calls reuse it, so the port stays fixed. Each
 * accepted connection is answered by a ConnectionHandler on its own thread, so several players can
 * read at once.
 */
package com.tool.file.filemanager.utils;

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
 * Serves an SMB file over a loopback HTTP socket, so media players can open it by URL.
 */
public final class SmbStreamer {

    private SmbStreamer() {
    }

    /** The SMB file to serve and its length. */
    public static class StreamSource {
        public jcifs.smb.b0 source;
        /**
         * Sent unchanged as the Content-Length of every response made from this source.
         */
        public long length;

        /** The bytes to serve (CloudStreamer serves a stream instead). */
        public InputStream open() throws IOException {
            return source.getInputStream();
        }
    }

    /** The one streamer of the process; its server starts on first use. */
    public static final class Streamer extends StreamSource {
        private static Streamer instance;
        public Server server;

        /**
         * Created lazily under the class lock, so two threads asking at once still share one
         * instance.
         */
        public static synchronized Streamer getInstance() {
            if (instance == null) {
                instance = new Streamer();
            }
            return instance;
        }

        /** The loopback URL the current source is served at. */
        public synchronized Uri getUri(String fileName) throws IOException {
            // The server is built once and bound to this streamer; later calls only build a new
            // URL on the same port.
            if (server == null) {
                server = new Server(this);
            }
            return Uri.parse("http://127.0.0.1:" + server.serverSocket.getLocalPort() + "/" + Uri.encode(fileName));
        }
    }

    /** Accepts connections on a loopback port; each is answered with the whole file. */
    public static final class Server {
        public final ServerSocket serverSocket;
        public final StreamSource streamSource;

        public Server(StreamSource streamSource) throws IOException {
            this.streamSource = streamSource;
            this.serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
            Thread acceptor = new Thread(new androidx.activity.e(5, this));
            // A daemon thread does not keep the VM alive on its own.
            acceptor.setDaemon(true);
            acceptor.start();
        }

        /** Answers one request on its own thread. */
        public final class ConnectionHandler implements Runnable {
            public final Socket socket;

            public ConnectionHandler(Socket socket) {
                this.socket = socket;
                // The constructor starts the handler at once, so creating it is all a caller does.
                Thread thread = new Thread(this);
                thread.setDaemon(true);
                thread.start();
            }

            @Override
            public void run() {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    String line;
                    // Stops at the blank line that ends the headers, or at end of stream, so any
                    // request, with or without a Range header, gets the same full reply.
                    while ((line = reader.readLine()) != null && !line.isEmpty()) {
                        // The request headers are read and ignored.
                    }
                    OutputStream out = socket.getOutputStream();
                    // The length is read when the reply is written, so it is whatever the source
                    // holds at that moment.
                    String header = "HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                            + streamSource.length + "\r\nConnection: close\r\n\r\n";
                    out.write(header.getBytes(StandardCharsets.US_ASCII));
                    // The source is opened only after the header is sent, and it is closed even
                    // when the copy fails part way.
                    InputStream in = streamSource.open();
                    try {
                        FileUtils.copyStream(in, out);
                    } finally {
                        in.close();
                    }
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
