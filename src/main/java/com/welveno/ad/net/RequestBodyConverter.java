/*
 * Serialises a request value to a JSON RequestBody with a Gson TypeAdapter, for use as a Retrofit
 * request converter. The value is written through Gson's JsonWriter into an in-memory okio Buffer
 * as UTF-8. The buffered bytes then become a body labelled application/json.
 */
package com.welveno.ad.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
    private final TypeAdapter<T> adapter;
    private final MediaType MEDIA_TYPE;
    private final Charset UTF_8;
    private final Gson gson;

    public RequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
        // The media type and charset are built once per converter and reused by every convert
        // call.
        MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");
        this.MEDIA_TYPE = mediaType;
        Charset charset = Charset.forName("UTF-8");
        this.UTF_8 = charset;
    }

    public final TypeAdapter<T> getAdapter() {
        return this.adapter;
    }

    public final Gson getGson() {
        return this.gson;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), this.UTF_8);
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, value);
        // Closing the writer flushes the OutputStreamWriter's internal buffer into the okio
        // Buffer. Reading the buffer before this would give empty or truncated JSON.
        jsonWriter.close();
        return RequestBody.create(this.MEDIA_TYPE, buffer.readByteString());
    }
}
