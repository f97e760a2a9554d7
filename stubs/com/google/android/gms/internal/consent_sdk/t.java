// Stand-in for the User Messaging Platform's consent form provider (short name t): no form is ever loaded here.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.b_2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class t {
    /** Runs form follow-up work (u0); at once on the calling thread. */
    public final Executor b = Runnable::run;
    /** A loaded consent form (always empty). */
    public final AtomicReference<b_2> c = new AtomicReference<>();
    /** A loaded privacy-options form (always empty). */
    public final AtomicReference<b_2> d = new AtomicReference<>();
}
