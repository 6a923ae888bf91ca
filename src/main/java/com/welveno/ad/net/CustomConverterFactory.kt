/*
 * Adds a Gson-based converter factory to Retrofit. For each request or response type Retrofit asks
 * about, it looks up a Gson TypeAdapter and passes it, with the shared Gson, to
 * RequestBodyConverter or ResponseBodyConverter.
 */
package com.welveno.ad.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomConverterFactory private constructor(val gson: Gson) : Converter.Factory() {
    companion object {
        /**
         * The constructor is private, so this is the only way in; each call makes a plain Gson
         * with no custom adapters registered.
         */
        fun create(): CustomConverterFactory {
            return CustomConverterFactory(Gson())
        }
    }

    /**
     * This never returns null, so Retrofit uses this factory for every body type it reaches.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // TypeToken keeps the generic arguments, so a List<FeedBean> gets an adapter for FeedBean
        // items, not a raw list.
        val typeToken = TypeToken.get(type)
        val adapter = gson.getAdapter(typeToken)
        return RequestBodyConverter(gson, adapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        val typeToken = TypeToken.get(type)
        val adapter = gson.getAdapter(typeToken)
        return ResponseBodyConverter(gson, adapter)
    }
}
