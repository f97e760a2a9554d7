// Stand-in for Google Play services' RemoteCall (short name q): t(client, taskSource) makes the call; Google's location service is not on this host.
package com.google.android.gms.common.api.internal;

public interface q {
    void t(Object client, Object taskSource) throws android.os.RemoteException;
}
