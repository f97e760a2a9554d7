/*
 * Returns PERMISSION_GRANTED or PERMISSION_DENIED for a permission, as the package manager answers
 * for the context's own package.
 */
package com.pelmelix.m2sdk.business.models

import android.content.Context
import android.content.pm.PackageManager

object PermissionHelper {
    fun checkPermission(packageManager: PackageManager, message: String, context: Context, permission: String) =
        packageManager.checkPermission(permission, context.packageName)
}
