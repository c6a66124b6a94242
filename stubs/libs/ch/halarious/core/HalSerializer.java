/*
 * Stand-in for the halarious library (not served by Maven Central): HAL+JSON on Gson.
 * Writes a resource as HAL: plain fields by Gson's rules, @HalLink fields as "_links.<field>.href",
 * @HalEmbedded fields under "_embedded.<field>" (HalResource values written the same way).
 */
package ch.halarious.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.Collection;

public class HalSerializer implements JsonSerializer<HalResource> {

    @Override
    public JsonElement serialize(HalResource src, Type typeOfSrc, JsonSerializationContext context) {
        return write(src, context);
    }

    private static JsonElement write(Object src, JsonSerializationContext context) {
        JsonElement json = context.serialize(src, src.getClass());
        if (!json.isJsonObject()) {
            return json;
        }
        JsonObject links = new JsonObject();
        JsonObject embedded = new JsonObject();
        for (Class<?> c = src.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object value = get(field, src);
                if (value == null) {
                    continue;
                }
                if (field.isAnnotationPresent(HalLink.class)) {
                    JsonObject link = new JsonObject();
                    link.addProperty("href", value.toString());
                    links.add(field.getName(), link);
                } else if (field.isAnnotationPresent(HalEmbedded.class)) {
                    embedded.add(field.getName(), writeValue(value, context));
                }
            }
        }
        if (links.size() > 0) {
            json.getAsJsonObject().add("_links", links);
        }
        if (embedded.size() > 0) {
            json.getAsJsonObject().add("_embedded", embedded);
        }
        return json;
    }

    private static JsonElement writeValue(Object value, JsonSerializationContext context) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof Collection) {
            JsonArray array = new JsonArray();
            for (Object item : (Collection<?>) value) {
                array.add(writeValue(item, context));
            }
            return array;
        }
        if (value instanceof HalResource) {
            return write(value, context);
        }
        return context.serialize(value);
    }

    private static Object get(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new JsonParseException(e);
        }
    }
}
