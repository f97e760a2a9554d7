/*
 * Watches activity lifecycle events for the whole app once initialize has registered the
 * callbacks. Each created, started, resumed, paused, stopped or destroyed activity is recorded: an
 * info model is built on a background coroutine and added to the shared Datastore. The object also
 * keeps a weak reference to the visible activity and a foreground flag, and tells listeners about
 * resume and pause. Recording depends on the recorded flag that initialize sets and stop replaces,
 * while the callbacks are registered only on the first initialize.
 */
package io.bravovia.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep

import io.bravovia.Datastore
import io.bravovia.InfoModelFactory
import io.bravovia.Settings
import io.bravovia.atomic.AtomicFlag
import io.bravovia.extensions.emptyErrorHandler
import io.bravovia.kotlin.WeakReferenceDelegate

import kotlinx.coroutines.launch

@Keep
internal object ActivityLifecycle {

    /**
     * Built on first use by CoroutineScopeFactory, so record work runs on the Default dispatcher.
     */
    private val coroutineScope by lazy(CoroutineScopeFactory)
    private val initialized = AtomicFlag()
    /**
     * Being a set, adding the same listener twice keeps one entry, so it is notified once per
     * event.
     */
    private val listeners = mutableSetOf<Listener>()

    /**
     * True from a resume until the next pause, so it is briefly false while one activity pauses
     * before the next resumes.
     */
    @JvmStatic
    var isForeground: Boolean = false
        private set

    /**
     * Shared weak reference to the current [Activity].
     */
    @JvmStatic
    var current: Activity? by WeakReferenceDelegate<Activity>()
        private set

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            record(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            activity.also(::record).also { current = it }
        }

        override fun onActivityResumed(activity: Activity) {
            activity.also(::record).also { current = it }.also { isForeground = true }
            listeners.forEach { it.onForeground(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            record(activity)
            isForeground = false
            listeners.forEach { it.onBackground(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            record(activity)
            // Cleared only if the stopped activity is still current, because a newer activity may
            // already have started and taken its place.
            if (current == activity) {
                current = null
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) {
            record(activity)
        }
    }

    @Keep
    interface Listener {

        fun onForeground(activity: Activity) = Unit

        fun onBackground(activity: Activity?) = Unit

    }

    /**
     * Add a [Listener] to the collection to be called when state changes.
     * @param notifyImmediately `true` to notify the listener of the current state.
     */
    @JvmStatic
    @JvmOverloads
    fun addListener(listener: Listener, notifyImmediately: Boolean = false) {
        listeners += listener
        // In the foreground, onForeground is called only while a current activity exists;
        // otherwise onBackground receives current, which may be null.
        if (notifyImmediately) when (isForeground) {
            true -> current?.let(listener::onForeground)
            else -> listener.onBackground(current)
        }
    }

    /**
     * Remove a [Listener] from the collection so it is not called when state changes.
     */
    @JvmStatic
    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    @Synchronized
    private fun record(context: Context): Boolean = runCatching {
        val assetKey = Settings.requireAssetKey(context)
        recorded.require()
        coroutineScope.launch(emptyErrorHandler) {
            InfoModelFactory.toInfoModel(context, assetKey).let { Datastore.instance.add(it) }
        }
    }.isSuccess

    /**
     * stop swaps in a fresh instance rather than resetting this one, and initialize sets whichever
     * instance is present.
     */
    private var recorded = AtomicFlag()

    /** Records stop until the next initialize. */
    @Synchronized
    internal fun stop() {
        recorded = AtomicFlag()
    }

    @JvmSynthetic
    internal fun initialize(context: Context) {
        // Grab current `Activity` from context parameter.
        if (current == null && context is Activity) {
            current = context
        }
        // The cast throws if the application context is not an Application.
        val application = context.applicationContext as Application
        initialize(application)
    }

    @JvmSynthetic
    internal fun initialize(app: Application) {
        // Set before the initialized check, so a call after stop turns recording back on even
        // though the callbacks stay registered from the first call.
        recorded.set()
        // We are already initialized if there was a previous call.
        if (!initialized.set()) return

        // Record the current `Activity`
        current?.let(ActivityLifecycle::record)

        // Register lifecycle callbacks.
        app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

}
