package com.pelmelix.m2sdk.permissions

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import androidx.core.content.ContextCompat

internal class UsageStatsPermissionCheck(
    private val context: Context
) : () -> Boolean {
    /**
     * True when usage access is allowed for this app (granted in the system settings); with the
     * app-op left at its default, when PACKAGE_USAGE_STATS reports granted. This check never
     * prompts the user.
     */
    override operator fun invoke() = when (context.getSystemService(AppOpsManager::class.java)
        .checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)) {
        AppOpsManager.MODE_ALLOWED -> true
        AppOpsManager.MODE_DEFAULT -> ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.PACKAGE_USAGE_STATS
        ) == PackageManager.PERMISSION_GRANTED
        else -> false
    }
}
