/*
 * A function object that returns true only when ACCESS_NETWORK_STATE is granted for the given
 * context; it checks and never requests.
 */
package com.pelmelix.m2sdk.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class NetworkStatePermissionCheck(
    private val context: Context
) : () -> Boolean {
    override operator fun invoke() = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_NETWORK_STATE
    ) == PackageManager.PERMISSION_GRANTED
}
