/*
 * Mutable record for one image load's report; every property has a default, so an instance can be
 * created empty and filled in later.
 */
package com.solrino.base.imageloader

/**
 * 单次图片加载上报的数据载体。
 */
data class ImageLogData(
    var newUrlValue: String? = null,
    var oldUrlValue: String? = null,
    var viewNameValue: String? = null,
    var parentViewNameValue: String? = null,
    var activityNameValue: String? = null,
    var isNeedDown: Boolean = false,
) {
    /**
     * Hand-written toString with its own prefix and field labels.
     */
    override fun toString(): String =
        "UxinImageLog(newUrl=$newUrlValue, oldUrl=$oldUrlValue, viewName=$viewNameValue, " +
            "parentViewName=$parentViewNameValue, activityName=$activityNameValue, " +
            "isNeedDown=$isNeedDown)"
}
