/*
 * OkHttp interceptor that, for successful responses from matching hosts, buffers the whole body
 * and inflates a gzip-encoded copy; it passes on the original response.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.constant.ValueConstant

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.GzipSource

class ErrorImageInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val host = chain.request().url().host()
        // Substring test: a host matches if it appears anywhere in the URL text, not only as its
        // exact host.
        if (!ValueConstant.SERVER_STATS_HOST.contains(host)) {
            return response
        }
        if (response.isSuccessful) {
            val head: Headers = response.headers()
            val body: ResponseBody? = response.body()
            if (body != null) {
                val source: BufferedSource = body.source()
                // Buffering leaves the bytes in the source, so the returned body can still be read
                // in full.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                var buffer: Buffer = source.buffer
                if ("gzip".equals(head.get("Content-Encoding"), ignoreCase = true)) {
                    // Inflates a clone, so the compressed bytes stay in the body's buffer.
                    GzipSource(buffer.clone()).use { gzippedResponseBody ->
                        buffer = Buffer()
                        buffer.writeAll(gzippedResponseBody)
                    }
                }
                val bytes:ByteArray=buffer.clone().readByteArray()
            }
        }
        return response
    }
}
