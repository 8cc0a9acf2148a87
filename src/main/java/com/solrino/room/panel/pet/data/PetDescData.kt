/*
 * Carries one nullable activity description text as BaseData.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class PetDescData(val activityDesc: String?) : BaseData
