package com.sytaren.chronic.manager.remote

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands response bodies over as raw bytes (the image API's Single<ByteArray>).
 */
class ToByteConvertFactory : Converter.Factory() {

    companion object {
        fun create(): ToByteConvertFactory = ToByteConvertFactory()
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, ByteArray> { it.bytes() }
}
