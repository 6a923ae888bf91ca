/*
 * Retrofit converter factory that routes every request and reply body of the library's calls
 * through one Gson instance, resolving a type adapter for each declared type when Retrofit asks
 * for a converter.
 */
package com.welveno.startover_lib.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welveno.ad.net.ResponseBodyConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Gson converters for the library's calls: request bodies through this package's
 * RequestBodyConverter, replies through the ad module's ResponseBodyConverter.
 */
class CustomConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    companion object {
        /**
         * The constructor is private, so each call here builds a new factory with a
         * default-configured Gson.
         */
        fun create(): CustomConverterFactory = CustomConverterFactory(Gson())
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> = RequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    /**
     * Like the request side, this never returns null, so Retrofit uses it for every reply type and
     * never consults factories registered after it.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> = ResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
}
