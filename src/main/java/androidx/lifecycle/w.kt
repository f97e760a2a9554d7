package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Handler

class w : LifecycleOwner {

    override fun getLifecycle(): Lifecycle {
        return f
    }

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
    @JvmField
    var e: Handler? = null

    // true until the first ON_RESUME / ON_START has been dispatched
    @JvmField
    var c = true
    @JvmField
    var d = true

    @JvmField
    val f = LifecycleRegistry(this)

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

    companion object {
        @JvmField
        val i = w()
    }
}
