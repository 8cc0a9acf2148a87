/*
 * Optional tip made of a picture and message text; both default to null.
 */
package com.solrino.collect.publish.data

data class DataPOITipResp(
    var pic: String? = null,
    var msg: String? = null
)
