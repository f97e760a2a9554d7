/*
 * Compresses outgoing request bodies with gzip before they are sent. A request passes through
 * unchanged when it has no body, already carries a Content-Encoding header, or its body is 860
 * bytes or smaller; otherwise it is sent with the compressed body and a gzip header.
 */
package com.pelmelix.m2sdk.network

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

class GzipRequestInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // An existing Content-Encoding means the body is already encoded, so compressing it again
        // would leave the server unable to decode it.
        if (originalRequest.body == null ||
            originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest)
        }

        // Only bodies larger than 860 bytes are compressed
        if (originalRequest.body!!.contentLength() <= 860) {
            // OkHttp reports -1 for a body of unknown length, which also lands here, so such
            // bodies go out uncompressed.
            return chain.proceed(originalRequest)
        }

        val buffer = Buffer()
        originalRequest.body!!.writeTo(buffer)

        val byteArrayOutputStream = ByteArrayOutputStream()
        // Closing the stream through use writes the gzip trailer; reading the byte array before
        // the close would give incomplete data.
        GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
            gzipOutputStream.write(buffer.readByteArray())
        }

        val compressedData = byteArrayOutputStream.toByteArray()
        // The new body keeps the original content type, but its length is now the compressed size.
        val compressedBody = compressedData.toRequestBody(originalRequest.body!!.contentType(), 0, compressedData.size)


        val compressedRequest = originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method, compressedBody)
            .build()
        return chain.proceed(compressedRequest)
    }
}
