/*
 * Pairs a list of ids with a holder object built from the data list; both fields are set once.
 */
package com.quavidor.io.tracker.network;

import androidx.lifecycle.s;

import java.util.ArrayList;
import java.util.List;

public final class IdBatch {

    public final s state;
    public final List<Long> ids;

    public IdBatch(ArrayList data, ArrayList<Long> ids) {
        s holder = new s(3, false);
        holder.b = data;
        this.ids = ids;
        this.state = holder;
    }
}
