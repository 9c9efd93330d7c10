/*
 * Retrofit interface that fetches an image by id as raw bytes, with no CmResponse envelope.
 */
package com.sytaren.chronic.manager.remote

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface ApiImgService
{
    @GET("/api/v1/image/{id}")
    fun getImage(@Path("id")imageId:String):Single<ByteArray>
}
