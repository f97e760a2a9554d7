/*
 * Stores and reads the recorder's asset key. requireAssetKey throws IllegalArgumentException with
 * "no asset key" until setAssetKey has been called.
 */
package io.bravovia

import android.content.Context

/** The recorder's settings: the asset key that each record carries, kept in the "bravovia" preferences. */
internal object Settings {
    private fun prefs(context: Context) = context.getSharedPreferences("bravovia", Context.MODE_PRIVATE)

    /**
     * apply writes in the background, but the value can be read at once through the same
     * preferences.
     */
    fun setAssetKey(context: Context, assetKey: String) = prefs(context).edit().putString("asset_key", assetKey).apply()

    fun requireAssetKey(context: Context): String = requireNotNull(prefs(context).getString("asset_key", null)) { "no asset key" }
}
