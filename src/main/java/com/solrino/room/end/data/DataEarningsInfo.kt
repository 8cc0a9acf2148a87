/*
 * Network data holding an earnings title and number, both nullable strings.
 */
package com.solrino.room.end.data

import com.solrino.base.network.BaseData

data class DataEarningsInfo(var title: String? = null, var number: String? = null) : BaseData
