/*
 * Formats response data as readable log text. Each getPrintBody overload puts an optional header
 * line first and then either the raw JSON text or an indexed listing of a map body. In a map body,
 * byte arrays are decoded as UTF-8. Arrays, collections and maps are expanded by printObject,
 * which recurses into nested containers. One lazily created shared instance serves all callers and
 * holds no other state.
 */
package com.solrino.imsdk.core.util;

import com.solrino.imsdk.core.refactor.messages.ResponseHeader;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetMessageBodyUtil implements PrintMessageImpl {
    private static GetMessageBodyUtil utils;

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing first callers from each building one.
     */
    public static GetMessageBodyUtil getInstance() {
        if (utils == null) {
            synchronized (GetMessageBodyUtil.class) {
                if (utils == null) {
                    utils = new GetMessageBodyUtil();
                }
            }
        }

        return utils;
    }

    private GetMessageBodyUtil() {
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch exists only for the
     * checked exception; its fallback is an empty string.
     */
    private String getStringFromBytes(byte[] bytes) {
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * True for the kinds printObject expands: arrays, collections and maps. A null obj gives false.
     */
    private boolean isMutliEleType(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass().isArray()) {
            return true;
        }
        if (obj instanceof Collection) {
            return true;
        }
        if (obj instanceof Map) {
            return true;
        }
        return false;
    }

    /**
     * 将数组、集合或 map 展开为字符串，其它对象直接转为字符串
     *
     * @param value
     * @return　
     */
    private String printObject(Object value) {
        if (value == null) {
            return "";
        }

        // Byte arrays are arrays too, so this check must come before the array branch; otherwise
        // the bytes would print as comma-separated numbers instead of decoded text.
        if (value instanceof byte[]) {
            return getStringFromBytes((byte[]) value);
        }

        StringBuilder mSb = new StringBuilder();
        // 集合
        if (value.getClass().isArray()) {
            // Nested containers recurse; anything else, including null, goes through
            // append(Object), so a null element prints as "null". For new int[]{1, 2} the builder
            // holds "1 , 2 , " after the loop.
            for (int i = 0; i < Array.getLength(value); i++) {
                Object valueObj = Array.get(value, i);
                if (isMutliEleType(valueObj)) {
                    mSb.append(printObject(valueObj));
                } else {
                    mSb.append(valueObj);
                }
                mSb.append(" , ");
            }
        } else if (value instanceof Collection) {
            for (Object valueObj : (Collection) value) {
                if (isMutliEleType(valueObj)) {
                    mSb.append(printObject(valueObj));
                } else {
                    mSb.append(valueObj);
                }
                mSb.append(" , ");
            }
        }
        // map
        else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Set<?> set = map.entrySet();
            // Each entry prints as "key : value , ", and a container value is expanded
            // recursively; entries appear in the map's own iteration order.
            for (Object obj : set) {
                Map.Entry entry = (Map.Entry) obj;
                if (isMutliEleType(entry.getValue())) {
                    mSb.append(entry.getKey());
                    mSb.append(" : ");
                    mSb.append(printObject(entry.getValue()));
                    mSb.append(" , ");
                } else {
                    mSb.append(entry.getKey());
                    mSb.append(" : ");
                    mSb.append(entry.getValue());
                    mSb.append(" , ");
                }

            }
        }
        // 基础类型
        else {
            return String.valueOf(value);
        }

        // Only the final character is cut, so "1 , 2 , " becomes "1 , 2 ,". An empty array,
        // collection or map leaves the builder empty and gives "".
        if (mSb.length() > 1) {
            return mSb.subSequence(0, mSb.length() - 1).toString();
        } else {
            return mSb.toString();
        }
    }

    @Override
    public String getPrintBody(String responseBody, ResponseHeader header) {
        StringBuilder sb = new StringBuilder();
        if (header != null) {
            sb.append("ResponseHeader :: ");
            sb.append(header.toString());
            sb.append("\n");
        }
        // EmptyUtils counts both null and "" as empty, so either prints "JsonString :: null".
        if (EmptyUtils.isNotEmpty(responseBody)) {
            sb.append("JsonString :: ");
            sb.append(responseBody);
        } else {
            sb.append("JsonString :: null");
        }
        return sb.toString();
    }

    @Override
    public String getPrintBody(Map<Integer, Object> mapB, ResponseHeader header) {
        StringBuilder sb = new StringBuilder();
        if (EmptyUtils.isNotEmpty(header)) {
            sb.append("ResponseHeader :: ");
            sb.append(header.toString());
            sb.append("\n");
        }
        sb.append("MapBody :: ");
        if (EmptyUtils.isNotEmpty(mapB)) {
            Map.Entry<Integer, Object> entry;
            for (Iterator<Map.Entry<Integer, Object>> it = mapB.entrySet().iterator(); it.hasNext(); ) {
                entry = it.next();
                // For key 1 and value "abc" this renders " index : 1 value : abc  ; ". A null or
                // empty map leaves only "MapBody :: ".
                sb.append(" index : ");
                sb.append(entry.getKey());
                sb.append(" value : ");

                if (entry.getValue() instanceof byte[]) {
                    sb.append(getStringFromBytes((byte[]) entry.getValue()));
                } else if (isMutliEleType(entry.getValue())) {
                    sb.append(printObject(entry.getValue()));
                } else {
                    sb.append(entry.getValue());
                }
                sb.append("  ; ");
            }
        }
        return sb.toString();
    }
}
