package com.pelmelix.m2sdk.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

internal class UsageStatsPermissionCheck(
    private val context: Context
) : () -> Boolean {
    /**
     * True only when PACKAGE_USAGE_STATS reports granted; this check never prompts the user.
     */
    override operator fun invoke() = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.PACKAGE_USAGE_STATS
    ) == PackageManager.PERMISSION_GRANTED
}
