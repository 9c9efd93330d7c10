/*
 * For responses from the server whose host is in SERVER_STATS_HOST, buffers the body, inflates it
 * when it is gzip-encoded and parses it as JSON, without consuming it. In every case the response
 * returned is the one from chain.proceed.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.constant.ValueConstant

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer
import okio.GzipSource

import org.json.JSONObject

/**
 * 远程 http 请求异常拦截
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val host = chain.request().url().host()
        // This is a substring test: the host passes when the SERVER_STATS_HOST string contains it,
        // and responses from any other host are returned untouched.
        if (!ValueConstant.SERVER_STATS_HOST.contains(host)) {
            return response
        }

        if (response.isSuccessful) {
            val contentEncoding = response.headers().get("Content-Encoding")
            val responseBody = response.body()
            var body: String? = null
            responseBody?.let { it ->
                val source = it.source()
                // Loads the whole body into the source's buffer so it can be read here without
                // draining the stream the caller reads later.
                source.request(Long.MAX_VALUE)

                var buffer = source.buffer

                if ("gzip".equals(contentEncoding, ignoreCase = true)) {
                    // Inflates a clone, so the compressed bytes stay in place for the caller.
                    val gzippedResponseBody = GzipSource(buffer.clone())
                    gzippedResponseBody.use { gzip ->
                        buffer = Buffer().apply {
                            writeAll(gzip)
                        }
                    }
                }
                // Reads from another clone, so the buffer stays full and the caller can still read
                // the body.
                body = buffer.clone().readString(Charsets.UTF_8)
            }

            body?.takeIf { it.isNotEmpty() }?.let {
                val json = try {
                    JSONObject(it)
                } catch (e: Exception) {
                    return response
                }
                json.getInt("code")
            }
        }

        return response
    }
}
