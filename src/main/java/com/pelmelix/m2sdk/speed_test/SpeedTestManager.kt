package com.pelmelix.m2sdk.speed_test

import android.content.Context
import com.pelmelix.m2sdk.business.KoinServiceLocator
import com.pelmelix.m2sdk.data_transmission.DataTransmitter
import com.pelmelix.m2sdk.database.NetworkDiagnostics
import com.pelmelix.m2sdk.database.daos.NDTDao
import com.pelmelix.m2sdk.network.ConverterType
import com.pelmelix.m2sdk.network.NetworkFactory
import com.pelmelix.m2sdk.network.UrlType
import com.pelmelix.m2sdk.speed_test.legacy.ThroughputConfigUtil
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming

/** Downloads from the speed-test server's ndt/download; gives the bytes received, or null when it fails. */
class SpeedTestNDTApiClient(networkFactory: NetworkFactory) {
    private interface Api {
        @Streaming
        @GET("ndt/download")
        suspend fun download(): ResponseBody
    }

    private val api = networkFactory.createService(networkFactory.createRetrofit(UrlType.NETWORK_DATA_TEST, ConverterType.JSON), Api::class.java) as Api

    suspend fun download(): Long? = try {
        api.download().use { body -> body.byteStream().use { it.skip(Long.MAX_VALUE) } }
    } catch (e: IOException) {
        null
    }
}

/** A download speed test, when one is due: stored in diagnostics_tbl and sent at once. */
class SpeedTestManager(
    private val ndtApiClient: SpeedTestNDTApiClient,
    private val ndtDao: NDTDao,
    private val ingestionController: DataTransmitter,
    private val throughputConfigUtil: ThroughputConfigUtil
) {
    constructor(context: Context, throughputConfigUtil: ThroughputConfigUtil) :
        this(KoinServiceLocator.get(), KoinServiceLocator.get(), KoinServiceLocator.get(), throughputConfigUtil)

    suspend fun start() {
        if (!throughputConfigUtil.claimTest()) return
        val start = System.currentTimeMillis()
        val bytes = ndtApiClient.download() ?: return
        val end = System.currentTimeMillis()
        ndtDao.insert(NetworkDiagnostics().apply {
            startTest = start
            endTest = end
            downloadBytes = bytes
            downloadBitsPerSecond = bytes * 8000.0 / maxOf(1L, end - start)
            isDataSharing = 1
        })
        ingestionController.transmit()
    }
}
