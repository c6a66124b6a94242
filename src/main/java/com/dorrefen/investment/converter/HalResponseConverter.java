/*
 * Turns a Retrofit response body into a HAL resource by reading the whole body as UTF-8 text and
 * deserializing it with the Gson supplied by HalConverterFactory.
 */
package com.dorrefen.investment.converter;

import okio.BufferedSource;

import ch.halarious.core.HalResource;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class HalResponseConverter<T extends HalResource> implements Converter {
    private final Gson gson;

    @Override
    public Object convert(Object value) throws IOException {
        return parseBody((ResponseBody) value);
    }

    HalResponseConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Any failure, including a parse error, is rethrown as a RuntimeException; the source is
     * closed in every case, and a failure to close is ignored.
     */
    public T parseBody(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        try {
            String jsonString = source.readString(Charset.forName("UTF-8"));
            // Parsing targets HalResource, so Gson uses the HAL deserializer registered for it,
            // and the result is cast to T.
            return (T) gson.fromJson(jsonString, HalResource.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(source);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
