/*
 * Wraps one page of pet growth records; the list may be null.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class ResponsePetGrowRecordListData(val pageData: List<PetGrowRecordData>?) : BaseData
