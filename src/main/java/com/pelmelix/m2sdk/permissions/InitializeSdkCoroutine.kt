/*
 * Initializes M2SDK with the activity's application context, invoked as a suspending call.
 */
package com.pelmelix.m2sdk.permissions

import android.app.Activity
import com.pelmelix.m2sdk.external.M2SDK

internal class InitializeSdkCoroutine(
    private val activity: Activity
) {

    suspend operator fun invoke() {
        val context = activity.applicationContext
        M2SDK.initialize(context)
    }
}
