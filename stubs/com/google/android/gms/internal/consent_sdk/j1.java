// Stand-in for the User Messaging Platform ConsentInformation implementation (short name j1); the app reads its fields directly.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.e;

public final class j1 {
    /** Store; a.b is the preferences holding "consent_status". */
    public final ConsentStore a;
    /** Runs consent information updates. */
    public final o1 b;
    /** Form provider; c.c holds a loaded consent form (never one here). */
    public final t c;
    /** Lock for f. */
    public final Object d = new Object();
    /** Lock for g. */
    public final Object e = new Object();
    /** Whether an update of the consent information was requested (guarded by d). */
    public boolean f;
    /** Whether a retried update is running (guarded by e). */
    public boolean g;
    /** Parameters of the last update request. */
    public e h;

    public j1(ConsentStore store, o1 updater, t forms) {
        a = store;
        b = updater;
        c = forms;
    }

    /**
     * Privacy-options requirement status as stored by the last update: 0 before any update, 2 once
     * an update answered that no privacy-options form is required.
     */
    public int a() {
        return a.b.getInt("privacy_options_requirement_status", 0);
    }

    /** Marks a retried update as running or finished. */
    public void b(boolean running) {
        synchronized (e) {
            g = running;
        }
    }

    /** consentInfoUpdateHasBeenCalled. */
    public boolean c() {
        boolean called;
        synchronized (d) {
            called = f;
        }
        return called;
    }

    /** retryRequestIsInProgress. */
    public boolean d() {
        boolean running;
        synchronized (e) {
            running = g;
        }
        return running;
    }
}
