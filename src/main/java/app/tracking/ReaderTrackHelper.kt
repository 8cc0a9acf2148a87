/*
 * Copies four source-page fields, novel_id, chapterId, novel_type and author_uid, from a context
 * that implements UxaPageProvider into tracking maps. This happens only when the error code is one
 * of the strings "500" to "503". putSourceParams fills an Any-valued map directly, while
 * putSourceParamsAsStrings merges the map that buildSourceParams returns, so both use the same
 * gate and the same keys. parseLongParam reads a numeric value back out of such a string map.
 */
package app.tracking

import android.content.Context
import android.text.TextUtils
import uxa.UxaPageProvider

object ReaderTrackHelper {
    /**
     * Keys missing from the source data are still put, with null values; with the default empty
     * errorCode the gate fails and the map is left untouched.
     */
    @JvmStatic
    fun putSourceParams(context: Context?, errorCode: String? = "", map: HashMap<String?, Any?>?) {
        if (map == null) {
            return
        }
        if (!isServerErrorCode(errorCode)) {
            return
        }
        if (context is UxaPageProvider) {
            val sourceMap = (context as UxaPageProvider).getSourcePageData()
            if (sourceMap != null) {
                map.put("novel_id", sourceMap.get("novel_id"))
                map.put(
                    "chapterId",
                    sourceMap.get("chapterId")
                )
                map.put("novel_type", sourceMap.get("novel_type"))
                map.put("author_uid", sourceMap.get("author_uid"))
            }
        }
    }

    @JvmStatic
    fun putSourceParamsAsStrings(
        context: Context?,
        errorCode: String? = "",
        targetParams: HashMap<String?, String?>?
    ) {
        if (targetParams == null) {
            return
        }
        // Null when the code is not a server error, the context is not a UxaPageProvider, or it
        // has no source data.
        val sourceParams = buildSourceParams(context, errorCode)
        if (sourceParams != null) {
            targetParams.putAll(sourceParams)
        }
    }

    /**
     * Returns null for a missing or empty value; any other text goes through toLong, so
     * non-numeric text throws NumberFormatException.
     */
    @JvmStatic
    fun parseLongParam(eventParams: HashMap<String?, String?>?, key: String): Long? {
        val value = eventParams?.get(key)
        return if (TextUtils.isEmpty(value)) null else value?.toLong()
    }

    /**
     * Builds a fresh map on each call, so the caller owns the result and can change it.
     */
    @JvmStatic
    fun buildSourceParams(context: Context?, errorCode: String? = ""): HashMap<String?, String?>? {
        if (!isServerErrorCode(errorCode)) {
            return null
        }
        if (context is UxaPageProvider) {
            val sourceMap = (context as UxaPageProvider).getSourcePageData()
            if (sourceMap != null) {
                val sourceParams = HashMap<String?, String?>()
                sourceParams.put(
                    "novel_id",
                    sourceMap.get("novel_id")
                )
                sourceParams.put(
                    "chapterId",
                    sourceMap.get("chapterId")
                )
                sourceParams.put(
                    "novel_type",
                    sourceMap.get("novel_type")
                )
                sourceParams.put(
                    "author_uid",
                    sourceMap.get("author_uid")
                )
                return sourceParams
            }
        }
        return null
    }

    /**
     * Compares by exact string equality, so null, blank or padded codes such as " 500" are
     * rejected.
     */
    private fun isServerErrorCode(errorCode: String?): Boolean {
        return "500" == errorCode || "501" == errorCode || "502" == errorCode || "503" == errorCode
    }
}
