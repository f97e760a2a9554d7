/*
 * For each subscription id from SubscriptionInfoReader, builds either a network data source,
 * chosen by SDK level and READ_PHONE_STATE permission, or a TelephonyManager bound to that
 * subscription. Both are returned in maps keyed by id. The Context and NetworkCollectionManager
 * come lazily from ContextProvider and NetworkDataSourceProvider on first use. Their casts throw
 * if those return null or another type. Each call reads the subscription list afresh.
 */
package com.pelmelix.m2sdk.data_collection.factory

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.pelmelix.m2sdk.business.models.PermissionHelper
import com.pelmelix.m2sdk.data_collection.network.Api30NetworkData
import com.pelmelix.m2sdk.data_collection.network.Api31NetworkData
import com.pelmelix.m2sdk.data_collection.network.LegacyNetworkData
import com.pelmelix.m2sdk.data_collection.network.NetworkCollectionManager
import com.pelmelix.m2sdk.data_collection.network.TelephonyCallbackMin31
import com.pelmelix.m2sdk.data_collection.network.cell_info.SubscriptionInfoReader
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent

class SubscriptionServiceFactory : KoinComponent {
    // Lazily resolved through Koin when first needed
    private val networkSource: NetworkCollectionManager by lazy { NetworkDataSourceProvider(this).invoke() as NetworkCollectionManager }

    private val context: Context by lazy { ContextProvider(this).invoke() as Context }

    fun createNetworkDataSources(): ConcurrentHashMap<Int, Any> {
        val dataSources = ConcurrentHashMap<Int, Any>()
        val subscriptionInfoList = SubscriptionInfoReader.getSubscriptions(context)
        val subscriptionIds = subscriptionInfoList.map { it.id }

        // Branches are tried in order: on API 31 or later the permission picks
        // TelephonyCallbackMin31 or Api31NetworkData, API 30 gets Api30NetworkData, lower levels
        // LegacyNetworkData; e.g. API 33 without the permission yields Api31NetworkData.
        subscriptionIds.forEach { subscriptionId ->
            val networkData: Any = when {
                // Check if the device supports telephony callbacks and has permission
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        hasReadPhoneStatePermission(context) -> {
                    // Use the existing TelephonyCallbackMin31
                    TelephonyCallbackMin31(networkSource, subscriptionId, context)
                }

                // Android 12+ without the READ_PHONE_STATE permission
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // Use the existing Api31NetworkData
                    Api31NetworkData(networkSource, subscriptionId, context)
                }

                // Check if the device is Android 11 (API level 30)
                Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> {
                    // Use the existing Api30NetworkData
                    Api30NetworkData(networkSource, subscriptionId, context)
                }

                // Default to LegacyNetworkData for older devices
                else -> {
                    LegacyNetworkData(networkSource, subscriptionId, context)
                }
            }

            // An empty subscription list yields an empty map, and a repeated id keeps the source
            // built last.
            dataSources[subscriptionId] = networkData
        }

        return dataSources
    }

    private fun hasReadPhoneStatePermission(context: Context): Boolean {
        // If the direct check throws a RuntimeException, PermissionHelper is asked instead; any
        // result other than PERMISSION_GRANTED counts as denied.
        val result = try {
            context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
        } catch (e: RuntimeException) {
            // Fall back to the package manager when the direct check fails
            PermissionHelper.checkPermission(
                context.packageManager,
                "getPackageManager(...)",
                context,
                Manifest.permission.READ_PHONE_STATE
            )
        }
        return result == PackageManager.PERMISSION_GRANTED
    }


    fun createTelephonyManagers(): ConcurrentHashMap<Int, TelephonyManager> {
        val telephonyManagers = ConcurrentHashMap<Int, TelephonyManager>()
        val subscriptionInfoList = SubscriptionInfoReader.getSubscriptions(context)
        val subscriptionIds = subscriptionInfoList.map { it.id }

        subscriptionIds.forEach { subscriptionId ->
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Each value is a TelephonyManager scoped to its subscription id, derived from the
            // default one fetched on every iteration.
            telephonyManagers[subscriptionId] = telephonyManager.createForSubscriptionId(subscriptionId)
        }

        return telephonyManagers
    }
}
