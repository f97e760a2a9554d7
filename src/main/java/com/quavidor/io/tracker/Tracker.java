package com.quavidor.io.tracker;

import android.content.Context;
import android.database.Cursor;

import com.quavidor.io.tracker.emitter.EmitterExecutor;
import com.quavidor.io.tracker.network.ApiClient;
import com.quavidor.io.tracker.network.IdBatch;
import com.quavidor.io.tracker.network.RequestSender;
import com.quavidor.io.tracker.network.SendResult;
import com.quavidor.io.tracker.network.TokenManager;
import com.quavidor.io.tracker.partner.PartnerCallback;
import com.quavidor.io.tracker.provider.NetworkInfoProvider;
import com.quavidor.io.tracker.storage.EventStore;
import com.tool.file.filemanager.R;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Tracks events with the device's network fields into the event store, and sends all stored events
 * in one batch; a batch leaves the store only when the server took it, and the partner is then told.
 */
public final class Tracker {
    private static Tracker instance;

    public final EventStore store;
    public final ApiClient client;
    public final NetworkInfoProvider networkInfo = new NetworkInfoProvider();
    public final PartnerCallback partner;

    public Tracker(Context context, PartnerCallback partner) {
        this.store = new EventStore(context);
        this.client = new ApiClient(new TokenManager(context.getString(R.string.quavidor_partner_id),
                context.getString(R.string.quavidor_api_token)));
        this.networkInfo.context = context;
        this.networkInfo.info = new HashMap<>();
        this.partner = partner;
    }

    /** Records a start event and sends what is stored. */
    public static synchronized void start(Context context, PartnerCallback partner) {
        if (instance == null) {
            instance = new Tracker(context.getApplicationContext(), partner);
        }
        instance.track("start");
        instance.flush();
    }

    public static synchronized void stop() {
        instance = null;
    }

    public void track(String event) {
        HashMap<String, Object> data = new HashMap<>(networkInfo.collect());
        data.put("event", event);
        data.put("time", System.currentTimeMillis());
        EventPayload payload = new EventPayload(data);
        EmitterExecutor.getExecutor().submit(() -> {
            store.pendingEvents.add(payload);
            store.flushPending();
        });
    }

    public Future<SendResult> flush() {
        return EmitterExecutor.getExecutor().submit(() -> {
            ArrayList<EventPayload> events = new ArrayList<>();
            ArrayList<Long> ids = new ArrayList<>();
            try (Cursor cursor = store.database.query("events", store.columns, null, null, null, null, "id")) {
                while (cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(1)));
                    events.add(new EventPayload((HashMap<String, Object>) in.readObject()));
                }
            }
            if (ids.isEmpty()) {
                return new SendResult(ids, 0);
            }
            IdBatch batch = new IdBatch(events, ids);
            Request request = new Request.Builder().url(client.urlBuilder.build().toString())
                    .post(RequestBody.create(batch.state.toString(), ApiClient.JSON_MEDIA_TYPE)).build();
            SendResult result = new SendResult(ids, (Integer) new RequestSender(client, request).call());
            if (result.code >= 200 && result.code < 300) {
                for (Long id : result.ids) {
                    store.database.delete("events", "id = ?", new String[]{String.valueOf(id)});
                }
                partner.sendToPartner();
            }
            return result;
        });
    }
}
