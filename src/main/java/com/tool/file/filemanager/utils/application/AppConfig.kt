/*
 * Sets up process-wide services at application start and exposes them through a static instance.
 * onCreate stores the instance and context and starts a background HandlerThread whose handler
 * serves postToBackground. It then initializes the location SDK, adManager, the database, Firebase
 * and the app-open lifecycle hooks. It registers the screen on/off receiver only in the main
 * process, starts a helper thread and initializes Clarity. The static helpers assume onCreate has
 * already run: backgroundHandler is lateinit, and scheduleWorker casts the application to
 * AppConfig.
 */
package com.tool.file.filemanager.utils.application

import android.app.ActivityManager
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.preference.PreferenceManager
import android.util.Log
import androidx.appcompat.widget.m1
import androidx.lifecycle.w
import com.android.volley.o
import com.android.volley.toolbox.k
import com.obrazo.sdk.workers.x
import com.google.android.gms.internal.ads.le0
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.ApplicationFramework
import com.microsoft.clarity.models.LogLevel
import com.tool.file.filemanager.R
import com.tool.file.filemanager.ads.AppOpenManagerNew
import com.tool.file.filemanager.ads.ScreenOnOffReceiver
import com.tool.file.filemanager.database.UtilitiesDatabase
import java.util.Collections

/**
 * contains database instance
 *
 *
 * cover the application and setup initial configurations
 */
class AppConfig : BaseApplication() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var database: UtilitiesDatabase
    @JvmField
    var requestQueue: o? = null
    @JvmField
    var imageLoader: k? = null
    /**
     * Handler bound to the main thread
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    lateinit var adManager: le0
    /**
     * Started in onCreate and quit in onTerminate; its looper drives backgroundHandler.
     */
    lateinit var handlerThread: HandlerThread
    override fun onCreate() {
        super.onCreate()
        // The instance and appContext are set before the SDK and manager setup below, so
        // getInstance returns non-null from this point on.
        instance = this
        appContext = applicationContext
        handlerThread = HandlerThread("background")
        handlerThread.start()
        // Must be assigned before any postToBackground call, or the lateinit access throws.
        backgroundHandler = Handler(handlerThread.looper)
        androidx.multidex.a_2.d(this)
        applicationContext
        val myLocationSdk = com.location.allsdk.b_2(this)
        // The data key from string resources is assigned, together with the application and a c_2
        // state object, to static fields of b_2 before its activity callbacks are registered.
        val bravoVia = resources.getString(R.string.mone_data_key)
        com.location.allsdk.b_2.app = this
        com.location.allsdk.b_2.dataKey = bravoVia
        com.location.allsdk.b_2.state = com.location.allsdk.c_2(this)
        Log.i("b", "Initializing with application: " + packageName)
        registerActivityLifecycleCallbacks(com.location.allsdk.a_2(myLocationSdk))
        Log.i("b", "LocationSDK Initialized")
        adManager = le0(this)
        database = UtilitiesDatabase(this)
        com.google.firebase.e.f(this)
        // The app-open manager receives the application and then gets both the activity lifecycle
        // callbacks and, once w.i is attached, observer events from w.i.f.
        val appOpenNew = AppOpenManagerNew.getInstance()
        appOpenNew.application = this
        registerActivityLifecycleCallbacks(appOpenNew)
        w.i.attach(this)
        w.i.f.addObserver(appOpenNew)
        val mKeyguardManager = applicationContext.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val pMg = applicationContext.getSystemService(POWER_SERVICE) as PowerManager

        // The screen receiver is only registered in the main process
        var isMainProcess = true
        // Found by matching this pid in the running process list; if there is no match it stays
        // null, the comparison below is false, and no receiver is registered.
        var processName: String? = null
        var skipCompare = false
        try {
            val pid = Process.myPid()
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (processInfo in manager.runningAppProcesses) {
                if (processInfo.pid == pid) {
                    processName = processInfo.processName
                    break
                }
            }
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (ex: Exception) {
                ex.printStackTrace()
                skipCompare = true
            }
        }
        if (!skipCompare) {
            isMainProcess = try {
                // The main process is the one whose name equals the package name.
                packageName == processName
            } catch (ex: Exception) {
                ex.printStackTrace()
                // A failing comparison is treated as the main process.
                true
            }
        }
        if (isMainProcess) {
            try {
                val receiver = ScreenOnOffReceiver()
                val filter = IntentFilter()
                filter.addAction(Intent.ACTION_SCREEN_ON)
                filter.addAction(Intent.ACTION_SCREEN_OFF)
                // Screen on and off broadcasts reach only receivers registered at runtime, which
                // is why this is done here instead of in the manifest.
                androidx.core.content.c_2.d(this, receiver, filter)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val preferences = getSharedPreferences("rateus", 0)
        val editor = preferences.edit()
        val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val start = Thread(m1(9, this))
        start.start()
        val config = ClarityConfig(
            resources.getString(R.string.clarity_project_id),
            null,
            LogLevel.None,
            false,
            true,
            Collections.singletonList("*"),
            ApplicationFramework.Native,
            Collections.emptyList(),
            Collections.emptyList(),
            false,
            null
        )
        // Clarity starts last, using the project id from resources.
        Clarity.initialize(applicationContext, config)
    }

    /**
     * When terminating the application, quit the handler thread.
     */
    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on a device this
        // quit does not run.
        handlerThread.quit()
    }

    /**
     * Extend this class in order to create a background task that is executed by the AsyncTask
     */
    abstract class BackgroundTask<Params, Result> {
        @JvmField
        val params: Array<out Params>? = null

        /**
         * Overriding this method is similar to the `doInBackground` method of AsyncTask
         */
        abstract fun doInBackground(): Result

        /**
         * This method is called once the background task has been settled with the result
         */
        abstract fun onResult(result: Result)
    }

    companion object {
        @JvmField
        var instance: AppConfig? = null

        /**
         * Returns null until onCreate has assigned instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppConfig? {
            return instance
        }
        @JvmField
        var appContext: Context? = null
        @JvmField
        var mainActivityContext: Context? = null


        /* Posts the given Runnable to the background handler while holding its lock. */
        @JvmStatic
        fun postToBackground(runnable: Runnable?) {
            // Throws if called before onCreate has assigned backgroundHandler.
            synchronized(backgroundHandler) { backgroundHandler.post(runnable) }
        }

        /* Runs the given task on the AsyncTask thread pool while holding the task's lock. */
        @JvmStatic
        fun <Params, Result> executeInBackground(task: BackgroundTask<Params, Result>) {
            // The lock covers only creating and submitting the task, not its execution.
            // doInBackground runs on the AsyncTask pool, and onResult runs on the main thread.
            synchronized(task) {
                // executeOnExecutor passes no params, so doInBackground relies only on the task's
                // own state. THREAD_POOL_EXECUTOR lets tasks run in parallel rather than in the
                // default serial order.
                object : AsyncTask<Params, Void, Result>() {
                    protected override fun doInBackground(vararg params: Params): Result {
                        return task.doInBackground()
                    }

                    override fun onPostExecute(result: Result) {
                        super.onPostExecute(result)
                        task.onResult(result)
                    }

                    override fun onPreExecute() {
                        super.onPreExecute()
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        @JvmStatic
        fun scheduleWorker(context: Context?, timing: String?) {
            // A null context is ignored silently.
            if (context == null) {
                return
            }
            // Normalizes to the Application. If the application is not an AppConfig, the cast
            // throws ClassCastException. The x runnable is then posted to run on the main thread.
            val applicationContext = if (context is Application) context else context.applicationContext
            if (applicationContext is Application) {
                val parent = applicationContext as AppConfig
                parent.mainHandler.post(x(parent,4, timing))
            }
        }

        /**
         * Assigned in onCreate from handlerThread's looper.
         */
        lateinit var backgroundHandler: Handler
    }
}
