/*
 * Lazily builds one shared OkHttpClient that keeps cookies in SharedPreferences through
 * BaseApplication.sInstance, so that instance must exist before the first getClient call.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.BaseApplication
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientManager {
    private val lock = Any()
    /**
     * This is volatile so that a thread checking outside the lock sees a fully built client.
     */
    @Volatile private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient {
        return client ?: synchronized(lock) {
            // The second check stops two threads that both saw null from building two clients.
            client ?: buildClient().also { client = it }
        }
    }

    private fun buildClient(): OkHttpClient {
        val cookieJar: ClearableCookieJar = PersistentCookieJar(SetCookieCache(),
                SharedPrefsCookiePersistor(BaseApplication.sInstance))
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        // Application interceptors run in the order they are added: CommonInterceptor runs first
        // on requests and last on responses.
        return OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(CommonInterceptor())
                .addInterceptor(ErrorInterceptor())
                .addInterceptor(logging)
                .build()
    }
}
