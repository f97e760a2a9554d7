/*
 * Builds the HTTP stack: an OkHttp client with timeouts, logging and gzip, and Retrofit instances
 * around it. createRetrofit takes its base URL from the configuration held by ConfigurationHolder
 * according to the UrlType, and picks a converter by ConverterType. Each createRetrofit call
 * builds a new OkHttp client.
 */
package com.pelmelix.m2sdk.network

import com.google.gson.GsonBuilder
import com.pelmelix.m2sdk.configuration.ConfigurationHolder
import com.pelmelix.m2sdk.configuration.M2Configuration
import com.pelmelix.m2sdk.logger.M2SDKLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.wire.WireConverterFactory
import java.util.concurrent.TimeUnit

object NetworkFactory {
    fun createOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient().newBuilder()

        // At BODY level, headers and full bodies of each request and response are passed to
        // logNetworkMessage and logged at debug level.
        val httpLoggingInterceptor = HttpLoggingInterceptor { message -> logNetworkMessage(message) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        okHttpClientBuilder.apply {
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }

        // Interceptors run in the order they are added, so the logger sees the request before it
        // is compressed and logs the uncompressed body.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor)
        okHttpClientBuilder.addInterceptor(GzipRequestInterceptor())
        val okHttpClient = okHttpClientBuilder.build()

        return okHttpClient
    }

    fun createDefaultRetrofit(): Retrofit {
        // The default targets the ingestion URL and uses Wire, so service calls use protobuf
        // messages.
        return createRetrofit(UrlType.INGESTION, ConverterType.WIRE)
    }

    fun logNetworkMessage(msg: String) {
        M2SDKLogger.getLogger().d("NetworkFactory", "getOkHttpClient submitNetworkLogs() $msg")
    }

    fun createRetrofit(
        urlType: UrlType,
        converterType: ConverterType
    ): Retrofit {
        // Creates the holder on first use so configuration can be read before anything else has
        // set it up.
        if (ConfigurationHolder.instance == null) {
            ConfigurationHolder.instance = ConfigurationHolder()
        }
        val configuration: M2Configuration = ConfigurationHolder.instance!!.getConfiguration(false)

        val baseUrl = when (urlType) {
            UrlType.INGESTION -> configuration.ingestionBaseUrl
            UrlType.CONFIG_FETCH -> configuration.m2RemoteConfigBaseUrl
            UrlType.NETWORK_DATA_TEST -> configuration.ndtUrl
        }
        val okHttpClient = createOkHttpClient()
        val converterFactory: Converter.Factory = when (converterType) {
            ConverterType.WIRE -> WireConverterFactory.create()
            // Lenient parsing lets Gson accept JSON that is not strictly well formed, instead of
            // failing.
            ConverterType.JSON -> GsonConverterFactory.create(GsonBuilder().setLenient().create())
        }

        // Retrofit throws if the base URL is malformed, or if it has a path that does not end in a
        // slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(converterFactory)
            .build()
        return retrofit
    }

    /**
     * The result is typed as Any, so callers must cast it to the interface they passed in.
     */
    fun createService(retrofit: Retrofit, apiInterface: Class<*>): Any =
        retrofit.create(apiInterface)
}
