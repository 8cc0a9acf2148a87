/*
 * Network data pairing a type code with a group-task-goods flag.
 */
package com.solrino.room.crown.data

import com.solrino.base.network.BaseData

data class DataCrownGroupTask(val type: Int, val isGroupTaskGoods: Boolean) : BaseData
