// Stand-in for Firebase Remote Config's realtime HTTP client (short name m), reached only by a merged branch of com.obrazo.sdk.utils.ChainedCallback; this app never makes one.
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public class m {
    public String l;

    public String c(String namespace) {
        return namespace;
    }

    public void j(HttpURLConnection connection, String installationId, String token) {
    }
}
