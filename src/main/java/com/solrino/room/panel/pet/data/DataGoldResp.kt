/*
 * Holds nullable icon, content and instruction strings, which DataFoodTaskResp carries as
 * goldResp.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class DataGoldResp(
    val icon: String?,
    val content: String?,
    val instruction: String?
) : BaseData
