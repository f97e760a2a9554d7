// Stand-in for the User Messaging Platform's consent information updater (short name o1): c is the executor that runs update tasks (n1).
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

public final class o1 {
    public final ConsentStore a;
    /** Runs each update at once on the calling thread: the stand-in makes no network request. */
    public final Executor c = Runnable::run;

    public o1(ConsentStore store) {
        a = store;
    }
}
