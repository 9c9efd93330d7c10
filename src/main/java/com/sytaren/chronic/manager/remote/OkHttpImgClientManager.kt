/*
 * Follows the same lazy singleton pattern as OkHttpClientManager, but builds a separate
 * OkHttpClient with its own cookie jar and uses ErrorImageInterceptor in place of
 * ErrorInterceptor. ServerApi uses this client for image requests.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.BaseApplication
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpImgClientManager {
    private val lock = Any()
    @Volatile private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient {
        return client ?: synchronized(lock) {
            // Checking again under the lock means only one client is built, even when several
            // threads first saw null.
            client ?: buildClient().also { client = it }
        }
    }

    private fun buildClient(): OkHttpClient {
        val cookieJar: ClearableCookieJar = PersistentCookieJar(SetCookieCache(),
                SharedPrefsCookiePersistor(BaseApplication.sInstance))
        val logging = HttpLoggingInterceptor()
        // At level NONE the logging interceptor stays in the chain but writes nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        return OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(CommonInterceptor())
                .addInterceptor(ErrorImageInterceptor())
                .addInterceptor(logging)
                .build()
    }
}
