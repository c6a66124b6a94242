/*
 * Retrofit converter factory that parses responses of one HAL resource type with a Gson configured
 * with the halarious serializer, deserializer and exclusion strategy. It handles only response
 * bodies whose declared type equals the class passed to create; other types and all request bodies
 * are left to other factories.
 */
package com.dorrefen.investment.converter;

import ch.halarious.core.HalDeserializer;
import ch.halarious.core.HalExclusionStrategy;
import ch.halarious.core.HalResource;
import ch.halarious.core.HalSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class HalConverterFactory extends Converter.Factory {

    /**
     * A class that is not a HalResource subtype is rejected by the constructor with a
     * NullPointerException.
     */
    public static HalConverterFactory create(Class<?> type) {
        return new HalConverterFactory(type);
    }

    private final Gson gson;
    private Type type;

    private HalConverterFactory(Class<?> type) {
        this.type = type;
        if(!HalResource.class.isAssignableFrom(type)) {
            throw new NullPointerException("Type should be a subclass of HalResource");
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(HalResource.class, new HalSerializer());
        // The deserializer receives the target class, and both adapters are registered for
        // HalResource itself.
        gsonBuilder.registerTypeAdapter(HalResource.class, new HalDeserializer(type));
        gsonBuilder.setExclusionStrategies(new HalExclusionStrategy());
        gson = gsonBuilder.create();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if(!this.type.equals(type)) {
            // Only the HAL type this factory was created for is handled here
            return null;
        }
        return new HalResponseConverter(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Retrofit's base implementation returns null, so request bodies are handled by the next
        // factory.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

}
