/*
 * Appends records as Gson JSON lines under a per-instance lock; instance must be set by
 * BravoVia.start before first use.
 */
package io.bravovia

import com.google.gson.Gson
import java.io.File

/** The recorder's store: one JSON line per record, in a file of the app's. */
internal class Datastore(private val file: File) {
    @Synchronized
    fun add(model: InfoModel) {
        file.appendText(Gson().toJson(model) + "\n")
    }

    companion object {
        lateinit var instance: Datastore
    }
}
