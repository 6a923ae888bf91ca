/*
 * Parses a Retrofit response body into T with a Gson TypeAdapter. The whole body is first read
 * into a String and then fed through a JsonReader. The finally block closes both the body and the
 * reader whether parsing succeeds or throws.
 */
package com.welveno.ad.net;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    public ResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public final TypeAdapter<T> getAdapter() {
        return this.adapter;
    }

    public final Gson getGson() {
        return this.gson;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reading the full text first keeps the entire payload in memory while it is parsed.
        String string = value.string();
        JsonReader jsonReader = this.gson.newJsonReader(new StringReader(string));
        try {
            return this.adapter.read(jsonReader);
        } finally {
            value.close();
            jsonReader.close();
        }
    }
}
