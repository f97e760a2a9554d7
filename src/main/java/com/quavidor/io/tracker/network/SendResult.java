/*
 * Holds a list of ids together with an int code, both fixed at construction.
 */
package com.quavidor.io.tracker.network;

import java.util.ArrayList;
import java.util.List;

public final class SendResult {
    public final List<Long> ids;
    public final int code;

    public SendResult(ArrayList<Long> ids, int code) {
        this.code = code;
        this.ids = ids;
    }
}
