/*
 * Builds one InfoModel from the given context: its class name as the screen, the current time, the
 * device maker and model, and the consent strings read from the app's default preferences.
 */
package io.bravovia

import android.content.Context
import android.os.Build
import io.bravovia.consent.sfbx.models.ConsentableStatus
import io.bravovia.consent.sfbx.models.Vendor

/** One record: which screen was at a lifecycle step and when, on which device, with the user's consent. */
internal class InfoModel(
    val assetKey: String,
    val screen: String,
    val time: Long,
    val device: String,
    val consentables: List<ConsentableStatus>,
    val vendors: List<Vendor>,
)

internal object InfoModelFactory {
    fun toInfoModel(context: Context, assetKey: String): InfoModel {
        // The consent that a consent platform stored under the IAB TCF keys: one '0' or '1' per purpose or vendor id.
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // Missing keys read as empty strings, which give empty lists.
        val purposes = prefs.getString("IABTCF_PurposeConsents", null).orEmpty()
        val vendors = prefs.getString("IABTCF_VendorConsents", null).orEmpty()
        return InfoModel(
            assetKey, context.javaClass.name, System.currentTimeMillis(), Build.MANUFACTURER + " " + Build.MODEL,
            purposes.mapIndexed { i, c -> ConsentableStatus(iabId = "${i + 1}", id = i + 1, status = c.digitToInt()) },
            vendors.withIndex().filter { it.value == '1' }.map { Vendor(null, "${it.index + 1}", it.index + 1) },
        )
    }
}
