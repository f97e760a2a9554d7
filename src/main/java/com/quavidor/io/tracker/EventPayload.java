package com.quavidor.io.tracker;

import java.util.HashMap;

/** One tracked event: its fields by name. Writers lock the payload while they change data. */
public final class EventPayload {
    public final HashMap<String, Object> data;

    public EventPayload(HashMap<String, Object> data) {
        this.data = data;
    }
}
