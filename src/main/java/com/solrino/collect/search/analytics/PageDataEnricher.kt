package com.solrino.collect.search.analytics

import java.util.HashMap

/**
 * 页面级埋点数据工具类。
 *
 * 用于增强、过滤或创建页面级埋点数据 map。
 *
 */
object PageDataEnricher {
    /**
     * 根据事件类型将点击目标 ID 放入 map 中。
     *
     * "search_result_content_click" 事件使用 `"content_id"`；
     * 其他事件使用调用者指定的 [objKey]。
     */
    fun putClickedId(obj: HashMap<String, String>, eventKey: String, objKey: String, id: String) {
        // This event always uses "content_id" and ignores objKey.
        val key = if ("search_result_content_click" == eventKey) {
            "content_id"
        } else {
            objKey
        }
        // An existing value under the same key is overwritten.
        obj.put(key, id)
    }

    /**
     * 按目标端点过滤页面级数据字段。
     *
     * - `"search_result"` 端点会移除 `focus_id`、`input_word`；
     * - `"search"` 端点会移除 `search_id`、`search_word`、`search_query_type`、`search_result_tab`。
     *
     * @param endpoint `"search_result"` 或 `"search"`。
     * @param map 原地修改。可能为 null。
     * @return [map]；当 [endpoint] 为空或 [map] 为 null 时返回 null。
     */
    fun removeStaleKeys(endpoint: String?, map: HashMap<String, String>?): HashMap<String, String>? {
        // An unknown endpoint returns the map unchanged, and non-null.
        if (endpoint.isNullOrEmpty() || map == null) return null
        when (endpoint) {
            "search_result" -> {
                map.remove("focus_id")
                map.remove("input_word")
            }
            "search" -> {
                map.remove("search_id")
                map.remove("search_word")
                map.remove("search_query_type")
                map.remove("search_result_tab")
            }
        }
        return map
    }

    /**
     * 将关键上下文 ID 从当前页面数据复制到目标端点的页面数据中：
     * - `"search_result"` 端点复制 `search_id`；
     * - `"search"` 端点复制 `focus_id`。
     *
     * @param endpoint `"search_result"` 或 `"search"`。
     * @param destMap 要丰富的目标 map。可能为 null；当 null 时将创建新的 map。
     * @param pageData 当前页面数据 map。
     * @return 增强后的 map；当 [endpoint] 为空或 [pageData] 为 null 时原样返回 [destMap]。
     */
    fun carryOverIds(
        endpoint: String?,
        destMap: HashMap<String, String>?,
        pageData: HashMap<String, String>?
    ): HashMap<String, String>? {
        // If destMap is null here, the result is null, and no new map is created.
        if (endpoint.isNullOrEmpty() || pageData == null) return destMap

        // A new map is made only when there is something to copy into. A size of 2 gives a
        // capacity of 3.
        val target = destMap ?: createHashMap(2)
        when (endpoint) {
            "search_result" ->
                pageData["search_id"]?.let { target["search_id"] = it }
            "search" ->
                pageData["focus_id"]?.let { target["focus_id"] = it }
        }
        return target
    }

    /**
     * 创建 `HashMap<String, String>`，初始容量设置为可容纳 [expectedSize] 个条目而无需调整大小。
     */
    fun createHashMap(expectedSize: Int): HashMap<String, String> {
        // The capacity is expectedSize / 0.75 rounded up. For example, 2 gives 2.67, rounded up to
        // 3, and 12 gives 16. A negative size makes HashMap throw IllegalArgumentException.
        return HashMap(Math.ceil(expectedSize / 0.75).toInt())
    }

    /**
     * The same sized map for report params whose values may be missing (sent as null).
     */
    fun createParams(expectedSize: Int): HashMap<String, String?> {
        return HashMap(Math.ceil(expectedSize / 0.75).toInt())
    }
}
