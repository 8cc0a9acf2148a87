/*
 * Network data carrying a nullable rule type and a nullable list of positions.
 */
package com.solrino.data.adv

import com.solrino.base.network.BaseData

data class InsertRuleResp(var type: Int?, var positions: MutableList<Int>?) : BaseData
