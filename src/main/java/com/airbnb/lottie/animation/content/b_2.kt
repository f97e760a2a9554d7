/*
 * Wraps one untyped value `a` whose expected type depends on the method called: session metadata
 * kept in a store, a list of path entries applied to a `Path`, a weak reference, a
 * `PersistableBundle` read and written through the interface overrides, or a `PendingIntent`
 * handed to a location client. Each method casts `a` to the type it needs, so a caller must build
 * the instance with a matching value or the cast throws. Metadata reads and writes lock the shared
 * companion object `b`, so they never overlap each other.
 */
package com.airbnb.lottie.animation.content

import android.app.PendingIntent
import android.graphics.Path
import android.os.PersistableBundle
import com.google.android.gms.common.api.internal.m0
import com.google.android.gms.common.api.internal.q
import com.google.android.gms.internal.location.o0
import com.google.android.gms.internal.location.q0
import com.google.android.gms.internal.location.u0
import com.google.android.gms.internal.location.v1
import com.google.android.gms.internal.location.z
import com.google.android.gms.location.c0
import com.microsoft.clarity.models.SessionMetadata
import com.onesignal.i
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class b_2(@JvmField var a: Any?) : q, i {
    /**
     * Kind 2 builds a `ConcurrentHashMap`; any other kind, such as 0 or 1, builds an `ArrayList`,
     * which is the shape `c` casts to.
     */
    constructor(kind: Int) : this(
        when (kind) {
            2 -> ConcurrentHashMap<Any, Any>()

            else -> ArrayList<Any>()
        },
    )

    constructor() : this(null)

    /**
     * Returns null when the session's file is absent or the store yields no text; JSON parsing
     * runs after the lock is released.
     */
    fun a(sessionId: String): SessionMetadata? {
        val json: String?
        synchronized(b) {
            val store = a as com.microsoft.clarity.m.c_2
            val exists = File(store.a(sessionId)).exists()
            // Only read the metadata when its file is present
            val id = if (exists) sessionId else null
            json = if (id != null) store.e(id) else null
        }
        return if (json != null) SessionMetadata.Companion.fromJson(json) else null
    }

    fun b(sessionId: String, metadata: SessionMetadata) {
        com.microsoft.clarity.n.e.c("Setting session $sessionId metadata.")
        val s = metadata.toJson()

        // Writes with `OVERWRITE`, so the new JSON replaces any earlier metadata for the session.
        synchronized(b) {
            (a as com.microsoft.clarity.m.c_2).c(sessionId, s, com.microsoft.clarity.m.d_2.OVERWRITE)
        }
    }

    fun c(path: Path) {
        val list = a as ArrayList<*>
        // Walks the list from last to first, skipping null entries and entries whose `a` is true.
        for (index in list.size - 1 downTo 0) {
            val trimPath = list[index] as u?
            if (trimPath != null && !trimPath.a) {
                // The values are scaled before the call: for example, 50 becomes 0.5 and 90
                // becomes 90 / 360 = 0.25.
                com.airbnb.lottie.utils.i.a(
                    path,
                    trimPath.d.l() / 100.0f,
                    trimPath.e.l() / 100.0f,
                    trimPath.f.l() / 360.0f,
                )
            }
        }
    }

    fun d() {
        // Returns without a call once the referent has been cleared.
        m0.g((a as WeakReference<*>).get() as m0? ?: return)
    }

    override fun i(): String? {
        return (a as PersistableBundle).getString("json_payload")
    }

    override fun j(): Boolean {
        return (a as PersistableBundle).containsKey("android_notif_id")
    }

    /**
     * `getLong` yields 0 for a missing key, so this never returns null.
     */
    override fun k(): Long? {
        return (a as PersistableBundle).getLong("timestamp")
    }

    override fun l(): Boolean {
        return com.onesignal.j.b(a as PersistableBundle)
    }

    override fun m(): Any? {
        return a as PersistableBundle
    }

    override fun n(): Int? {
        return (a as PersistableBundle).getInt("android_notif_id")
    }

    override fun o(l: Long?) {
        (a as PersistableBundle).putLong("timestamp", l as Long)
    }

    override fun q(s: String?) {
        (a as PersistableBundle).putString("json_payload", s)
    }

    override fun t(o: Any?, o1: Any?) {
        val task = o1 as com.google.android.gms.tasks.k<*>

        val client = o as o0

        val api = com.google.android.gms.internal.location.k.i

        // The result of `J` decides which of the two request shapes below receives the same
        // `PendingIntent` and task.
        val supported = client.J(c0.e)
        val pendingIntent = a as PendingIntent
        if (supported) {
            (client.A() as v1).y0(q0(3, null, null, pendingIntent, null), z(null, task))
        } else {
            (client.A() as v1).w2(u0(2, null, null, null, pendingIntent, com.google.android.gms.internal.location.c0(null, task), null))
        }
    }

    /**
     * `b` is the lock shared by every instance; `c` holds one nullable instance.
     */
    companion object {
        @JvmField
        var c: b_2? = null

        @JvmField
        val b = Any()
    }
}
