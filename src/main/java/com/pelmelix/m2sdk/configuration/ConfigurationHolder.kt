/*
 * Builds a new M2Configuration on every call and reads the two overridable addresses from system
 * properties each time, so a property set later is picked up by the next call.
 */
package com.pelmelix.m2sdk.configuration

/** The SDK's server addresses; the system properties pelmelix.ingestion.url and pelmelix.ndt.url point them elsewhere. */
class M2Configuration(val ingestionBaseUrl: String, val m2RemoteConfigBaseUrl: String, val ndtUrl: String)

class ConfigurationHolder {
    fun getConfiguration(refresh: Boolean) = M2Configuration(
        System.getProperty("pelmelix.ingestion.url", "https://ingestion.pelmelix.example/"),
        "https://config.pelmelix.example/",
        System.getProperty("pelmelix.ndt.url", "https://ndt.pelmelix.example/")
    )

    companion object {
        var instance: ConfigurationHolder? = null
    }
}
