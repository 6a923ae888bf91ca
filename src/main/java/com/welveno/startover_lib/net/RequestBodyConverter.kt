/*
 * Serializes a request value to JSON with the supplied Gson TypeAdapter and returns the bytes as a
 * request body typed application/json in UTF-8.
 */
package com.welveno.startover_lib.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * 请求 body 转化器
 */
class RequestBodyConverter<T>(
    private val gson: Gson,
    val adapter: TypeAdapter<T>,
) : Converter<T, RequestBody> {

    companion object {
        private val MEDIA_TYPE: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
        private val UTF_8 = Charset.forName("UTF-8")
    }

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the JsonWriter and OutputStreamWriter into the buffer. Reading the
        // buffer earlier could miss characters still held in the writers.
        jsonWriter.close()
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString())
    }


}
