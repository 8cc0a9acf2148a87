/*
 * Carries one nullable nickname description text as BaseData.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

data class PetNickNameDescData(val text: String?) : BaseData
