/*
 * Holds an integer kind in a and one untyped object in b, and implements several unrelated
 * callback interfaces. Each interface method casts b to the type it needs: a glob pattern char
 * array, a string-to-flag map, an Activity, a Bundle of notification fields, an IP location
 * listener, a client guarded by a lock, a settings request, or a list of event payloads. The
 * constructor must store the object that matches the methods called later, because a wrong pairing
 * fails with ClassCastException at the first cast. Only toString reads a, and only kind 3 changes
 * its output.
 */
package androidx.lifecycle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import com.google.android.gms.common.api.internal.e1
import com.google.android.gms.internal.location.o0
import com.google.android.gms.internal.location.v1
import com.location.allsdk.locationIntelligence.models.IpLocationInfo
import com.location.allsdk.locationIntelligence.utils.IpLocationCallback
import com.quavidor.io.tracker.EventPayload
import com.onesignal.i3
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.locks.Lock

class s : com.google.android.gms.common.api.internal.q, Callback<Any?>,
    com.onesignal.i, com.onesignal.d_2.a_2,
    e1, kotlin.reflect.jvm.internal.impl.serialization.deserialization.h {

    /**
     * Kind tag chosen by the caller; toString switches on it, and 3 means b is a list of event
     * payloads.
     */
    @JvmField
    val a: Int
    /**
     * Shared payload for every interface method; its runtime type must match whichever method is
     * called.
     */
    @JvmField
    var b: Any? = null

    constructor(kind: Int, data: Any?) {
        this.a = kind
        this.b = data
    }

    // The flag is ignored; the data stays null.
    constructor(kind: Int, flag: Boolean) {
        this.a = kind
    }

    /**
     * Kind 5 gets an empty Bundle for the notification accessors below; every other kind gets an
     * empty map for d.
     */
    constructor(kind: Int) {
        this.a = kind
        this.b = if (kind == 5) {
            Bundle()
        } else {
            HashMap<String, Int>()
        }
    }

    /**
     * Matches the glob pattern held in [b], starting at [j], against [s], starting at [i].
     * Supports '*', '?' and bracket sets with '^' negation and '-' ranges.
     */
    fun e(s: CharArray, i: Int, j: Int): Boolean {
        var i: Int = i
        var j: Int = j
        // Walks the pattern one token at a time, and i advances only when an input character is
        // consumed; after the loop, a match needs the input to be used up as well.
        while (j < (b as CharArray).size) {
            val j2: Int = j + 1
            val t: Char = (b as CharArray)[j]
            if (t != '*') {
                if (t != '?') {
                    if (t != '[') {
                        if (i >= s.size) {
                            return false
                        }
                        val i2: Int = i + 1
                        if (s.get(i) != t) {
                            return false
                        }
                        i = i2
                    } else if (i >= s.size) {
                       return false
                    } else {
                        // A bracket set consumes exactly one input character, s2, and scans the
                        // set up to ']'; a missing ']' fails the whole match.
                        val i3: Int = i + 1
                        val s2: Char = s[i]
                        var j3: Int = j2
                        // k stays true while no set member has been read yet, l records whether s2
                        // has matched a member, and prev holds the last member for ranges.
                        var k: Boolean = true
                        var l: Boolean = false
                        var negate: Boolean = false
                        var prev: Char = '\u0000'
                        while (true) {
                            if (j3 >= (b as CharArray).size) {
                                return false
                            }
                            val j5: Int = j3 + 1
                            var t2: Char = (b as CharArray)[j3]
                            if (t2 == ']') {
                                // an empty set counts as a match
                                val matched = if (k) true else l
                                if (negate) {
                                    if (matched) {
                                        return false
                                    }
                                } else if (!matched) {
                                    return false
                                }
                                i = i3
                                j3 = j5
                                break
                            } else if (l) {
                                j3 = j5
                            } else if (t2 == '^' && k) {
                                negate = true
                                j3 = j5
                            } else {
                                // For the range a-c, prev is 'a' and t3 is 'c', so input 'b' gives
                                // 'b' >= 'a' && 'b' <= 'c' and l becomes true; prev then becomes
                                // the range end.
                                if (t2 == '-') {
                                    if (j5 >= (b as CharArray).size) {
                                        return false
                                    }
                                    j3 += 2
                                    val t3: Char = (b as CharArray)[j5]
                                    l = s2 >= prev && s2 <= t3
                                    t2 = t3
                                } else {
                                    j3 = j5
                                    l = t2 == s2
                                }
                                k = false
                                prev = t2
                            }
                        }
                        j = j3
                        continue
                    }
                } else if (i >= s.size) {
                    return false
                } else {
                    i++
                }
            } else if (j2 >= (b as CharArray).size) {
               return true
            } else {
                // Any other '*' tries the rest of the pattern from each later input position; for
                // example '*.txt' on "a.txt" fails at index 0, then matches ".txt" from index 1.
                j = j2
                do {
                    val i4: Int = i + 1
                    if (e(s, i, j)) {
                        return true
                    }
                    if (i4 >= s.size) {
                        break
                    }
                    i = i4
                } while (true)
                return false
            }
            j = j2
        }
        return i == s.size
    }

    /** Sets the flag for [str] and returns true if it was not set before. */
    fun d(str: String): Boolean {
        // Bit 1 of the stored int is the flag, and other bits are kept. The first call for "x"
        // reads null as 0, stores 1 and returns true; a second call reads 1 and returns false.
        val obj: Any? = b
        val stored = (obj as kotlin.collections.HashMap<String?, kotlin.Int>).get(str)
        val flags = stored ?: 0
        obj.set(str, flags or 1)
        return (flags and 1) == 0
    }

    /**
     * Opens the system app-details settings screen for this app's package, then makes the same
     * c0.i call that b makes without opening settings.
     */
    override fun a() {
        val activity = b as Activity
        var baseIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        baseIntent.setData(Uri.parse("package:" + activity.getPackageName()));

        activity.startActivity(baseIntent)
        com.onesignal.c0.i(true, i3.q.PERMISSION_DENIED)
    }

    override fun b() {
        com.onesignal.c0.i(true, i3.q.PERMISSION_DENIED)
    }

    /**
     * Searches the entries that c_2.B returns for b and classId.g(). Only m entries are asked, the
     * first non-null result from M0().c wins, and the result is null when none answers.
     */
    override fun c(classId: kotlin.reflect.jvm.internal.impl.name.b_2): kotlin.reflect.jvm.internal.impl.serialization.deserialization.g? {
        val packageFqName: kotlin.reflect.jvm.internal.impl.name.c_2 = classId.g()
        for (next in com.airbnb.lottie.utils.c_2.B(b as kotlin.reflect.jvm.internal.impl.descriptors.e0, packageFqName) as ArrayList<kotlin.reflect.jvm.internal.impl.descriptors.d0>) {
            if (next is kotlin.reflect.jvm.internal.impl.serialization.deserialization.m) {
                val c = next.M0().c(classId)
                if (c != null) {
                    return c
                }
            }
        }
        return null
    }

    /**
     * Alternates on each call while holding client.l: when k is set, it clears k and calls u.h
     * with i; otherwise it sets k and forwards i to client.c.A.
     */
    override fun f(i: Int) {
        val client = b as com.google.android.gms.common.api.internal.u
        val lock: Lock = client.l
        lock.lock()
        try {
            if (client.k) {
                client.k = false
                com.google.android.gms.common.api.internal.u.h(client, i)
            } else {
                client.k = true
                client.c.A(i)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * The bundle is unused; this stores b_2.e in client.j and calls u.i while holding client.l,
     * the same sequence p uses with a given result.
     */
    override fun h(bundle: Bundle?) {
        val client = b as com.google.android.gms.common.api.internal.u
        client.l.lock()
        try {
            client.j = com.google.android.gms.common.b_2.e
            com.google.android.gms.common.api.internal.u.i(client)
        } finally {
            client.l.unlock()
        }
    }
 
    /**
     * The notification accessors below need the Bundle made by the kind-5 constructor.
     */
    override fun i(): String? {
        return (b as Bundle).getString("json_payload")
    }

    override fun j(): Boolean {
        return (b as Bundle).containsKey("android_notif_id")
    }

    /**
     * Bundle.getLong yields 0 when the key is absent, so this never returns null.
     */
    override fun k(): Long? {
        return (b as Bundle).getLong("timestamp")
    }

    override fun l(): Boolean {
        return (b as Bundle).getBoolean("is_restoring", false);
    }

    override fun m(): Any? {
        return b as Bundle
    }

    /**
     * Bundle.getInt yields 0 when the key is absent; j tells whether the key is really present.
     */
    override fun n(): Int? {
        return (b as Bundle).getInt("android_notif_id")
    }

    /**
     * l must be non-null, because the cast throws on null.
     */
    override fun o(l: Long?) {
        (b as Bundle).putLong("timestamp", l as Long)
    }

    /**
     * Transport failures reach the listener through onFailure, while HTTP error statuses go
     * through onResponse.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (b as IpLocationCallback).onFailure()
    }

    /**
     * A non-success status and an empty body both give onLocation(null); only a successful
     * response with a body delivers an IpLocationInfo.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        var isSuccessful = false

        try {
            // If reading the status throws, the listener is not called at all.
            isSuccessful = response.isSuccessful
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val listener = b as IpLocationCallback;

        try {
            if (isSuccessful) {
                if (response.body() != null) {
                    val ipLocationInfo = response.body() as IpLocationInfo
                    if (ipLocationInfo != null) {
                        listener.onLocation(ipLocationInfo);
                    } else {
                        listener.onLocation(null);
                    }
                } else {
                    listener.onLocation(null);
                }
            } else {
                listener.onLocation(null);
            }
        } catch (e: Exception) {
            // Exceptions from the cast or from the listener itself are printed, not rethrown.
            e.printStackTrace()
        }
    }

    override fun p(result: com.google.android.gms.common.b_2) {
        val client = b as com.google.android.gms.common.api.internal.u
        client.l.lock()
        try {
           client.j = result
           com.google.android.gms.common.api.internal.u.i(client)
        } finally {
            client.l.unlock()
        }
    }

    override fun q(s: String?) {
        (b as Bundle).putString("json_payload", s)
    }

    @Throws(RemoteException::class)
    override fun t(client: Any?, taskSource: Any?) {
        // b is the settings request and is checked for null with its message. The request and a
        // wrapper around the task are then passed to f1 on the client's A() result, which may
        // throw RemoteException.
        val task: com.google.android.gms.tasks.k<Any?> = taskSource as com.google.android.gms.tasks.k<Any?>

        val locationClient = client as o0
        val locationSettingsRequest = b as com.google.android.gms.location.j?

        com.google.android.gms.common.internal.n.a("locationSettingsRequest can't be null", locationSettingsRequest != null)
        (locationClient.A() as v1).f1(locationSettingsRequest, com.google.android.gms.internal.location.w(task))
    }

    /**
     * Kind 3 renders b's event payloads as a JSON array string; every other kind, and any failure
     * while building it, falls back to the default Object string.
     */
    override fun toString(): String {
        when (a) {
            3 -> {
                var jsonArray: JSONArray?
                try {
                    val jSONList = mutableListOf<HashMap<String?, Any?>>()
                    val it: Iterator<EventPayload?> = (b as List<EventPayload>).iterator()
                    while (it.hasNext()) {
                        var next = it.next()
                        var payload = next as EventPayload
                        var hashMap: HashMap<String?, Any?>
                        // Copies each payload's data while holding that payload's monitor, so the
                        // JSON is built from a snapshot rather than from the live map.
                        synchronized(payload) { hashMap = HashMap(payload.data) }
                        jSONList.add(hashMap)
                    }
                    jsonArray = JSONArray(jSONList)
                } catch (e: Exception) {
                    Log.e(
                        "EventTracker",
                        e.message ?: "Error in converting to json array"
                    )
                    jsonArray = null
                }
                return jsonArray?.toString() ?: super.toString()
            }
        }
        return super.toString()
    }
}
