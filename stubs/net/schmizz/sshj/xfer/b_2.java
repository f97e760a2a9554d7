// Short name used by the app for sshj's IOUtils: a(closeable) = closeQuietly.
package net.schmizz.sshj.xfer;

public final class b_2 {
    public static void a(java.io.Closeable closeable) {
        net.schmizz.sshj.common.IOUtils.closeQuietly(closeable);
    }
}
