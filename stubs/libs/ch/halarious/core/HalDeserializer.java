/*
 * Stand-in for the halarious library (not served by Maven Central): HAL+JSON on Gson.
 * Reads a HAL document into the target class: plain fields by Gson's rules, @HalLink String fields
 * from "_links.<field>.href", @HalEmbedded fields from "_embedded.<field>" (an object, or an array
 * for list fields; elements that are HalResources are read the same way).
 */
package ch.halarious.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public class HalDeserializer implements JsonDeserializer<HalResource> {

    private final Class<?> targetType;

    public HalDeserializer(Class<?> targetType) {
        this.targetType = targetType;
    }

    @Override
    public HalResource deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return (HalResource) read(json, targetType, context);
    }

    private static Object read(JsonElement json, Class<?> type, JsonDeserializationContext context) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        Object resource = context.deserialize(json, type);
        if (resource == null || !json.isJsonObject()) {
            return resource;
        }
        JsonObject links = child(json.getAsJsonObject(), "_links");
        JsonObject embedded = child(json.getAsJsonObject(), "_embedded");
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = field.getName();
                if (field.isAnnotationPresent(HalLink.class) && links != null && links.has(name)) {
                    JsonElement link = links.get(name);
                    // a relation may hold an array of links; the first one is taken
                    if (link.isJsonArray() && link.getAsJsonArray().size() > 0) {
                        link = link.getAsJsonArray().get(0);
                    }
                    if (link.isJsonObject() && link.getAsJsonObject().has("href") && !link.getAsJsonObject().get("href").isJsonNull()) {
                        set(field, resource, link.getAsJsonObject().get("href").getAsString());
                    }
                } else if (field.isAnnotationPresent(HalEmbedded.class) && embedded != null && embedded.has(name)) {
                    set(field, resource, readEmbedded(embedded.get(name), field.getGenericType(), context));
                }
            }
        }
        return resource;
    }

    private static Object readEmbedded(JsonElement json, Type type, JsonDeserializationContext context) {
        Class<?> raw = rawType(type);
        if (Collection.class.isAssignableFrom(raw)) {
            Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            Collection<Object> items = raw.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : new LinkedHashSet<>();
            if (json.isJsonArray()) {
                for (JsonElement element : json.getAsJsonArray()) {
                    items.add(readValue(element, elementType, context));
                }
            } else if (!json.isJsonNull()) {
                items.add(readValue(json, elementType, context));
            }
            return items;
        }
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            return array.size() == 0 ? null : readValue(array.get(0), type, context);
        }
        return readValue(json, type, context);
    }

    private static Object readValue(JsonElement json, Type type, JsonDeserializationContext context) {
        Class<?> raw = rawType(type);
        if (HalResource.class.isAssignableFrom(raw) && raw != HalResource.class) {
            return read(json, raw, context);
        }
        return context.deserialize(json, type);
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof WildcardType) {
            return rawType(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static JsonObject child(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static void set(Field field, Object target, Object value) {
        try {
            field.setAccessible(true);
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new JsonParseException(e);
        }
    }
}
