/*
 * Public entry of the recorder. start must run before anything records, since it saves the key and
 * creates the shared store.
 */
package io.bravovia

import android.content.Context
import io.bravovia.lifecycle.ActivityLifecycle
import java.io.File

/** The recorder's entry: start records each activity lifecycle step under the asset key, stop ends the recording. */
object BravoVia {
    @JvmStatic
    fun start(context: Context, assetKey: String) {
        Settings.setAssetKey(context, assetKey)
        // Replaces any earlier store, so repeated starts keep writing to the same file.
        Datastore.instance = Datastore(File(context.filesDir, "bravovia-records.json"))
        ActivityLifecycle.initialize(context)
    }

    @JvmStatic
    fun stop() = ActivityLifecycle.stop()
}
