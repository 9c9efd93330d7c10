/*
 * OkHttp interceptor that rewrites only requests to the configured server host, appending the
 * session token, client fields and device id as query parameters. Requests to other hosts pass
 * through unchanged.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.constant.ValueConstant
import com.sytaren.chronic.manager.utils.PreferencesUtil

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {
    /**
     * Parsed once per instance; if the URL does not parse, this is null, no request host matches
     * it, and no request is rewritten.
     */
    private val serverHost = HttpUrl.parse(ValueConstant.SERVER_STATS_HOST)?.host()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val host = url.host()
        val isMatch = serverHost == host
        if (!isMatch) {
            return chain.proceed(request)
        }

        val path = url.encodedPath()
        val urlBuilder: HttpUrl.Builder = url.newBuilder()
        // The token is left off when the path matches the token-refresh or union-login pattern.
        if (!path.matches(Regex("\\\\*/token/refresh\\\\*")) && !path.matches(Regex("\\\\*/login/unionLogin\\\\*"))) {
            urlBuilder.addQueryParameter("token", PreferencesUtil.token)
        }
        urlBuilder.addQueryParameter("os", "android")
        urlBuilder.addQueryParameter("ver", "1.0.0")
        urlBuilder.addQueryParameter("vc", "1")
        urlBuilder.addQueryParameter("deviceId", PreferencesUtil.deviceId)

        return chain.proceed(
            request.newBuilder()
                .url(urlBuilder.build())
                .build()
        )
    }
}
