/*
 * Converts between Java objects and JSON text through one shared Gson instance with default
 * settings. Every method but fromJsonArray checks that instance for null and returns null if it is
 * missing. The field is set when the class initializes and nothing here reassigns it, so those
 * checks pass in the shown code. The deserializers differ only in how the target type is given: a
 * Class, a reflective Type, a List type built at runtime, or a fixed TypeToken.
 */
package com.solrino.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtil {
    private static Gson gson = new Gson();

    public static String toJsonWithClass(Object value, Class<?> clazz) {
        if (gson != null) {
            return gson.toJson(value, clazz);
        }

        return null;
    }

    public static <T> T fromJsonReader(Reader reader, Type typeOfT) {
        if (gson != null) {
            return gson.fromJson(reader, typeOfT);
        }

        return null;
    }

    public static <T> T fromJsonType(String value, Type type) {
        if (gson != null) {
            return gson.fromJson(value, type);
        }

        return null;
    }

    public static String toJson(Object value) {
        if (gson != null) {
            return gson.toJson(value);
        }

        return null;
    }

    public static <T> T fromJson(String value, Class<T> clazz) {
        if (gson != null) {
            return gson.fromJson(value, clazz);
        }

        return null;
    }

    public static <T> List<T> fromJsonList(String value, Class<T> clazz) {
        if (gson != null) {
            // getParameterized builds List<clazz> at runtime, so Gson converts each element to
            // clazz instead of to the generic maps a bare List.class target would produce.
            return gson.fromJson(value, TypeToken.getParameterized(List.class, clazz).getType());
        }

        return null;
    }

    public static <T> List<Map<String, T>> fromJsonListOfMaps(String value) {
        if (gson != null) {
            return gson.fromJson(value, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }

        return null;
    }

    public static <T> Map<String, T> fromJsonMap(String value) {
        if (gson != null) {
            return gson.fromJson(value, new TypeToken<Map<String, T>>() {
            }.getType());
        }

        return null;
    }

    public static Map<String, String> fromJsonStringMap(String value) {
        if (gson != null) {
            return gson.fromJson(value, new TypeToken<Map<String, String>>() {
            }.getType());
        }

        return null;
    }

    public static <T> List<T> fromJsonArray(String value, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        // Parses the whole text into a tree first. getAsJsonArray throws when the top level is not
        // a JSON array, and an empty array yields an empty list.
        JsonArray array = new JsonParser().parse(value).getAsJsonArray();
        for (JsonElement elem : array) {
            // Each element is converted separately with the shared Gson instance.
            list.add(gson.fromJson(elem, clazz));
        }

        return list;
    }
}
