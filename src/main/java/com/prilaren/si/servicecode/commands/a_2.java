package com.prilaren.si.servicecode.commands;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lock of the cloud sign-in that waits for its browser redirect (AwaitCodeRedirectCommand's
 * authInFlight): true while a sign-in waits; MainActivity sets it to false and notifies it when the
 * redirect intent has arrived.
 */
public final class a_2 {
    public static final AtomicReference<Boolean> b = new AtomicReference<>(false);

    private a_2() {
    }
}
