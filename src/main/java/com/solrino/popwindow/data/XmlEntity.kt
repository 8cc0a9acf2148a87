/*
 * Holds a mutable, nullable string and integer, both defaulting to null.
 */
package com.solrino.popwindow.data

data class XmlEntity(
    var strValue: String? = null,
    var intValue:Int? = null
)
