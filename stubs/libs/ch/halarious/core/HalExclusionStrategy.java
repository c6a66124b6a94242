/*
 * Stand-in for the halarious library (not served by Maven Central): HAL+JSON on Gson.
 * Keeps plain Gson away from @HalLink/@HalEmbedded fields; HalSerializer/HalDeserializer handle them.
 */
package ch.halarious.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class HalExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(HalLink.class) != null || f.getAnnotation(HalEmbedded.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
