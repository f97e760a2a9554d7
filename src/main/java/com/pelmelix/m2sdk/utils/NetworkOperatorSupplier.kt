/*
 * Builds a supplier that reads telephonyManager.networkOperator again on every call, so it is not
 * fixed when the supplier is built.
 */
package com.pelmelix.m2sdk.utils

import android.telephony.TelephonyManager

fun NetworkOperatorSupplier(
    telephonyManager: TelephonyManager
): () -> String = { telephonyManager.networkOperator }
