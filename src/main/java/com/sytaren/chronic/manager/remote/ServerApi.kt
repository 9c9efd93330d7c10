/*
 * Builds Retrofit-backed mediators for the main API and for images, both on SERVER_STATS_HOST.
 * Each uses its own OkHttpClient singleton and shares one lock, and each mediator is cached only
 * weakly.
 */
package com.sytaren.chronic.manager.remote

import com.sytaren.chronic.manager.constant.ValueConstant

import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object ServerApi {

    private val lock = Any()
    /**
     * Because the cache is weak, the mediator can be collected once no caller holds it, and the
     * next obtain builds a new one.
     */
    private var cache: WeakReference<ServiceMediator>? = null
    private var imgCache: WeakReference<ServiceImageMediator>? = null

    /**
     * Builds under the shared lock only when the weak cache is empty or has been cleared.
     */
    fun obtain(): ServiceMediator = cache?.get() ?: synchronized(lock) {
        // Converters are tried in the order added: Scalars takes String and primitive bodies, and
        // Gson takes the rest. The call adapter subscribes calls on the io scheduler.
        Retrofit.Builder()
                .baseUrl(ValueConstant.SERVER_STATS_HOST)
                .client(OkHttpClientManager.getClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService::class.java)
                .let(::ServiceMediator)
                .also { cache = WeakReference(it) }
    }

    fun obtainImg(): ServiceImageMediator = imgCache?.get() ?: synchronized(lock) {
        // Uses the same setup but with the image client and ToByteConvertFactory as the only
        // converter.
        Retrofit.Builder()
                .baseUrl(ValueConstant.SERVER_STATS_HOST)
                .client(OkHttpImgClientManager.getClient())
                .addConverterFactory(ToByteConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiImgService::class.java)
                .let(::ServiceImageMediator)
                .also { imgCache = WeakReference(it) }
    }

}
