/*
 * Groups a time, a count and a play switch, defaulting to zero and false.
 */
package com.solrino.data.config

import com.solrino.base.network.BaseData

data class DataGuideLogin(
    val time: Int = 0,
    val count: Int = 0,
    val playSwitch: Boolean = false
) : BaseData
