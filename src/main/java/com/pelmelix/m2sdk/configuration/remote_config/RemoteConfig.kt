/*
 * Declares the remote configuration type that DataCollector receives as a dependency.
 */
package com.pelmelix.m2sdk.configuration.remote_config

class RemoteConfig
