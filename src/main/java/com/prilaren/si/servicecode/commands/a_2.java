package com.prilaren.si.servicecode.commands;

import java.util.concurrent.atomic.AtomicReference;

/**
 * MainActivity's name for AwaitCodeRedirectCommand.authInFlight, the lock of the cloud sign-in that
 * waits for its browser redirect.
 */
public final class a_2 {
    public static final AtomicReference<Boolean> b = AwaitCodeRedirectCommand.authInFlight;

    private a_2() {
    }
}
