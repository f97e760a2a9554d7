/*
 * Holds the current remote stream and its length behind a loopback server of its own, separate
 * from the SMB streamer's, so both can serve at once on different ports. setStreamSrc swaps in a
 * new stream. The server, made on the first call, keeps its port for the life of the process.
 */
package com.tool.file.filemanager.utils.cloud;

import android.net.Uri;

import com.tool.file.filemanager.utils.SmbStreamer;

import java.io.IOException;
import java.io.InputStream;

/**
 * The local streamer that remote (SFTP and cloud) files are played through. One per process: it
 * serves the stream last given to it on a loopback port, as the SMB streamer serves its file.
 */
public final class CloudStreamer extends SmbStreamer.StreamSource {
    private static final CloudStreamer INSTANCE = new CloudStreamer();
    private InputStream stream;
    private SmbStreamer.Server server;

    private CloudStreamer() {
    }

    public static CloudStreamer getInstance() {
        return INSTANCE;
    }

    /** Serves stream (length bytes) from now on; gives its loopback URL for fileName. */
    public synchronized Uri setStreamSrc(InputStream stream, String fileName, long length) throws IOException {
        // Stream and length are replaced before the URL is made, so a connection arriving after
        // this call gets the new source.
        this.stream = stream;
        this.length = length;
        if (server == null) {
            server = new SmbStreamer.Server(this);
        }
        return Uri.parse("http://127.0.0.1:" + server.serverSocket.getLocalPort() + "/" + Uri.encode(fileName));
    }

    @Override
    public synchronized InputStream open() {
        return stream;
    }
}
