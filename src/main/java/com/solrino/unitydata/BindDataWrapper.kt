package com.solrino.unitydata

/**
 * Payloads are untyped and nullable; callers must cast them.
 */
sealed class BindDataWrapper {
    data class Goods(val goodsData: Any?) : BindDataWrapper()
    data class Poi(val poiData: Any?) : BindDataWrapper()
    data class Other(val otherData: Any?) : BindDataWrapper()
}
