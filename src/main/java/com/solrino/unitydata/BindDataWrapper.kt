/*
 * Tags an untyped payload as goods, POI or other.
 */
package com.solrino.unitydata

sealed class BindDataWrapper {
    data class Goods(val data: Any?) : BindDataWrapper()
    data class Poi(val data: Any?) : BindDataWrapper()
    data class Other(val data: Any?) : BindDataWrapper()
}
