/*
 * Wraps a response body so that each read of its source reports the running byte count and the
 * total length; the content type and length pass straight through from the wrapped body.
 */
package com.obrazo.sdk.networking.beans.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * A response body that tells its listener (when there is one) how many bytes were read so far.
 */
public final class ProgressResponseBody extends ResponseBody {
    public interface Listener {
        void onProgress(long bytesRead, long contentLength);
    }

    private final ResponseBody body;
    private final Listener listener;
    /**
     * Created on the first source() call and then reused, so all reads share one counter.
     */
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, Listener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long total;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // At end of stream read returns -1 and is not added, but the listener is still
                    // called, so the last callback repeats the final total; contentLength may be
                    // -1 when the length is unknown.
                    if (read > 0) total += read;
                    if (listener != null) listener.onProgress(total, contentLength());
                    return read;
                }
            });
        }
        return source;
    }
}
