package com.solrino.imsdk.core.util;

import android.text.TextUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-or-empty checks for strings, maps, collections and org.json values.
 */
public class EmptyUtils {

    public static <T> boolean isNotEmpty(T t) {
        return !isEmpty(t);
    }

    /**
     * Checks run in the order shown. Any type not listed, including a boxed zero, is never empty.
     * A String is empty only when null or of length 0, so " " is not empty.
     */
    public static <T> boolean isEmpty(T t) {

        if (t == null) {
            return true;
        }

        if (t instanceof String) {
            return TextUtils.isEmpty((String) t);
        }

        if (t instanceof Map) {
            return isMapEmpty((Map<?, ?>) t);
        }

        if (t instanceof Collection) {
            return ((Collection<?>) t).isEmpty();
        }

        // JSON values count as empty only when null or JSONObject.NULL, so {} or [] with no
        // entries is not empty here.
        if (t instanceof JSONObject) {
            return isJSONObjectEmpty((JSONObject) t);
        }

        if (t instanceof JSONArray) {
            return isJSONArrayEmpty((JSONArray) t);
        }

        return false;
    }

    /**
     * Map is null or is empty.
     *
     * @param map the map
     * @return true if empty, otherwise false
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * List is not null and is not empty.
     *
     * @param list the list
     * @return true if not empty, otherwise false
     */
    public static boolean isListNotEmpty(List<?> list) {
        return !isListEmpty(list);
    }

    /**
     * List is null or is empty.
     *
     * @param list the list
     * @return true if empty, otherwise false
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * JSONObject is not null and is not JSONObject.NULL.
     *
     * @param jsonObject the jsonobject
     * @return true if not empty, otherwise false
     */
    public static boolean isJSONObjectNotEmpty(JSONObject jsonObject) {
        return !isJSONObjectEmpty(jsonObject);
    }

    /**
     * JSONObject is null or is JSONObject.NULL.
     *
     * @param jsonObject the jsonobject
     * @return true if empty, otherwise false
     */
    public static boolean isJSONObjectEmpty(JSONObject jsonObject) {
        return jsonObject == null || JSONObject.NULL.equals(jsonObject);
    }

    /**
     * JSONArray is not null and is not JSONObject.NULL.
     *
     * @param jsonArray the jsonArray
     * @return true if not empty, otherwise false
     */
    public static boolean isJSONArrayNotEmpty(JSONArray jsonArray) {
        return !isJSONArrayEmpty(jsonArray);
    }

    /**
     * JSONArray is null or is JSONObject.NULL.
     *
     * @param jsonArray the jsonarray
     * @return true if empty, otherwise false
     */
    public static boolean isJSONArrayEmpty(JSONArray jsonArray) {
        return jsonArray == null || JSONObject.NULL.equals(jsonArray);
    }

    /**
     * Private, so the class is used only through its static helpers.
     */
    private EmptyUtils() {

    }
}
