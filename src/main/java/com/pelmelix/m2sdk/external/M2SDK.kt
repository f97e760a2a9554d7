package com.pelmelix.m2sdk.external

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.pelmelix.m2sdk.core.RuntimeState
import com.pelmelix.m2sdk.core.Setting
import com.pelmelix.m2sdk.core.SettingsStore
import com.pelmelix.m2sdk.coroutines.CoroutineLauncher
import com.pelmelix.m2sdk.data_collection.network.NetworkDataCollector
import com.pelmelix.m2sdk.di.KoinAndroidStarter
import com.pelmelix.m2sdk.di.M2KoinConfigurator
import com.pelmelix.m2sdk.di.M2KoinSettings
import com.pelmelix.m2sdk.permissions.InitializeSdkCoroutine
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

open class M2Exception(message: String) : Exception(message)

/**
 * The SDK's entry: starts its Koin container and the collection, and stops both.
 */
object M2SDK {
    val state = RuntimeState()
    private var collector: NetworkDataCollector? = null

    /** Started from an activity: the SDK keeps only the application context. */
    @JvmStatic
    fun start(activity: Activity) = CoroutineLauncher.launch { InitializeSdkCoroutine(activity)() }

    @Synchronized
    fun initialize(context: Context) {
        if (state.active == true) return
        val settings = M2KoinSettings().also(M2KoinConfigurator(context as ContextWrapper))
        val koin = startKoin(KoinAndroidStarter(settings)).koin
        state.active = true
        koin.get<SettingsStore>().writeSetting(Setting.ENABLED, true)
        collector = koin.get<NetworkDataCollector>().also { it.start() }
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        val koin = GlobalContext.getOrNull() ?: return
        collector?.stop()
        collector = null
        koin.get<SettingsStore>().writeSetting(Setting.ENABLED, false)
        stopKoin()
        state.active = false
    }
}
