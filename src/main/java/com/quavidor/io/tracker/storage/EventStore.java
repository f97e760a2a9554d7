/*
 * Persists event payloads as Java-serialized maps in the SQLite events table. The constructor only
 * schedules a DatabaseOpenTask on the shared emitter executor, so the database opens
 * asynchronously. Until database is set and open, insertEvent writes nothing and flushPending
 * leaves queued payloads in pendingEvents; once it is open, flushPending drains that queue through
 * insertEvent under the store's lock.
 */
package com.quavidor.io.tracker.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.quavidor.io.tracker.EventPayload;
import com.quavidor.io.tracker.Logger;
import com.quavidor.io.tracker.emitter.EmitterExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class EventStore {

    public EventStoreHelper helper;
    public SQLiteDatabase database;
    /**
     * Payloads waiting for flushPending, which clears them only after all of them have gone
     * through insertEvent.
     */
    public final ArrayList<EventPayload> pendingEvents = new ArrayList();
    public final String[] columns = new String[]{"id", "eventData", "dateCreated"};
    /**
     * Row id of the latest insert; it stays -1 until one succeeds, since SQLiteDatabase.insert
     * itself returns -1 on failure.
     */
    public long lastRowId = -1L;

    public EventStore(Context context) {
        DatabaseOpenTask task = new DatabaseOpenTask(this, context);
        EmitterExecutor.getExecutor().submit(task);
    }

    public final void insertEvent(EventPayload payload) {
        if (this.isDatabaseOpen()) {
            Map map;
            // The map is copied under the payload's lock so that serialization works on a stable
            // snapshot.
            synchronized(payload) {
                map = payload.data;
                map = new HashMap(map);
            }

            byte[] data = null;

            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bos);
                out.writeObject(map);
                out.close();
                bos.close();
                data = bos.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
                return; // an event that cannot be serialized is not stored
            }

            ContentValues values = new ContentValues(2);
            values.put("eventData", data);
            this.lastRowId = this.database.insert("events", null, values);
        }

        // This runs even when the database is closed, and then it reports the previous row id.
        Logger.log("EventStore", "Added event to database: %s", this.lastRowId);
    }

    public final void flushPending() {
        if (this.isDatabaseOpen() && this.pendingEvents.size() > 0) {
            synchronized(this) {
                ArrayList<EventPayload> pendingEventsArrayList = this.pendingEvents;
                Iterator<EventPayload> eventPayloadIterator = pendingEventsArrayList.iterator();

                while(eventPayloadIterator.hasNext()) {
                    EventPayload payload = eventPayloadIterator.next();
                    this.insertEvent(payload);
                }

                this.pendingEvents.clear();
            }
        }
    }

    public final boolean isDatabaseOpen() {
        return this.database != null && this.database.isOpen();
    }
}
