package com.pelmelix.m2sdk.data_transmission

import com.pelmelix.m2sdk.business.KoinServiceLocator
import com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients.IngestionApiClientA
import com.pelmelix.m2sdk.database.SDKDatabase
import com.pelmelix.m2sdk.database.daos.RecordDao
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Sends the stored records, oldest first, and removes those the server took; one transmission at a time. */
class DataTransmitter {
    private val mutex = Mutex()

    suspend fun transmit() = mutex.withLock {
        val client = KoinServiceLocator.get<IngestionApiClientA>()
        val database = KoinServiceLocator.get<SDKDatabase>()
        send(client, "mnsi", database.mobileSignalNetworkDao())
        send(client, "no_signal", database.noNetworkSignalDao())
        send(client, "location", database.locationLogDao())
        send(client, "wifi", database.wifiConnectivityDao())
        send(client, "diagnostics", database.networkDiagnosticsDao())
    }

    private suspend fun <T : Any> send(client: IngestionApiClientA, kind: String, dao: RecordDao<T>) {
        val records = dao.oldest()
        if (records.isNotEmpty() && client.send(kind, records)) dao.delete(records)
    }
}
