/*
 * Tracks how many activities are started and resumed across the process and turns those counts
 * into process-wide Lifecycle events on the registry f. attach must run first: it resets the
 * counters, creates the Handler, sends ON_CREATE and registers the callbacks that drive these
 * counters. The first start and first resume send ON_START and ON_RESUME. When the last resumed
 * activity pauses, g is posted with a 700 ms delay, and a resume before then removes it.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler

class w : LifecycleOwner {

    override fun getLifecycle(): Lifecycle {
        return f
    }

    /**
     * Forwards to Activity.registerActivityLifecycleCallbacks for the given activity.
     */
    class a_2 {
        companion object {
            @JvmStatic
            fun a(
                activity: Activity,
                callbacks: Application.ActivityLifecycleCallbacks
            ) {
                activity.registerActivityLifecycleCallbacks(callbacks)
            }
        }
    }

    // started and resumed activity counts
    @JvmField
    var a = 0
    @JvmField
    var b = 0
    /**
     * Created in attach; a() and activityPaused dereference it with !!, so they fail if called
     * before attach.
     */
    @JvmField
    var e: Handler? = null

    // true until the first ON_RESUME / ON_START has been dispatched
    @JvmField
    var c = true
    @JvmField
    var d = true

    @JvmField
    val f = LifecycleRegistry(this)

    /**
     * Posted when the resumed count reaches zero, and removed when a resume arrives within 700 ms.
     */
    @JvmField
    val g = androidx.activity.k(1, this)

    @JvmField
    val h_3: y.a_2 = object : y.a_2 {
        override fun b() {
            val owner = this@w
            owner.a++
            if (owner.a == 1 && owner.d) {
                owner.f.handleLifecycleEvent(Lifecycle.Event.ON_START)
                owner.d = false
            }
        }

        override fun onResume() {
            this@w.a()
        }
    }

    /**
     * In a quick activity switch, pause takes b from 1 to 0 and posts g; the next resume takes b
     * back to 1 with c false, so g is removed and no ON_PAUSE is sent.
     */
    fun a() {
        b++
        if (b == 1) {
            if (c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                c = false
            } else {
                e!!.removeCallbacks(g)
            }
        }
    }

    fun activityPaused() {
        b--
        if (b == 0) {
            e!!.postDelayed(g, 700)
        }
    }

    fun activityStopped() {
        a--
        dispatchStopIfNeeded()
    }

    fun dispatchPauseIfNeeded() {
        if (b == 0) {
            c = true
            f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    fun dispatchStopIfNeeded() {
        // ON_STOP needs both no started activity and a pause already dispatched (c true), so a
        // stop that arrives before that sends nothing.
        if (a == 0 && c) {
            f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            d = true
        }
    }

    /** Follows the process's activities from now on, as the lifecycle library's initializer does. */
    fun attach(app: Application) {
        a = 0
        b = 0
        c = true
        d = true
        // Handler() binds to the calling thread's Looper, so attach has to run on a thread that
        // has one.
        e = Handler()
        f.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) = h_3.b()
            override fun onActivityResumed(activity: Activity) = h_3.onResume()
            override fun onActivityPaused(activity: Activity) = activityPaused()
            override fun onActivityStopped(activity: Activity) = activityStopped()
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        /**
         * Process-wide instance.
         */
        @JvmField
        val i = w()
    }
}
