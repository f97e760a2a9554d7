package com.pelmelix.m2sdk.data_transmission.ingestion.dtos

/** The monitoring-stats message: its builder's device figures, in bytes. */
class MonitoringStatsV10Message {
    class Builder {
        var system_available_internal_storage: Long? = null
        var system_total_internal_storage: Long? = null
        var system_available_memory: Long? = null
        var system_current_memory: Long? = null
        var app_memory: Long? = null
    }
}
