package com.pelmelix.m2sdk.data_transmission.ingestion.ingestion_api_clients

import com.pelmelix.m2sdk.network.ConverterType
import com.pelmelix.m2sdk.network.NetworkFactory
import com.pelmelix.m2sdk.network.UrlType
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** Posts records of one kind, as JSON, to the ingestion server's ingest/{kind}. */
class IngestionApiClientA(networkFactory: NetworkFactory) {
    private interface Api {
        @POST("ingest/{kind}")
        suspend fun send(@Path("kind") kind: String, @Body records: List<@JvmSuppressWildcards Any>): Response<ResponseBody>
    }

    private val api = networkFactory.createService(networkFactory.createRetrofit(UrlType.INGESTION, ConverterType.JSON), Api::class.java) as Api

    suspend fun send(kind: String, records: List<Any>) = try {
        api.send(kind, records).isSuccessful
    } catch (e: IOException) {
        false
    }
}

class IngestionApiClientB(networkFactory: NetworkFactory)

class DeviceIngestionClient(networkFactory: NetworkFactory)

class ApiKeyClient(networkFactory: NetworkFactory)
