/*
 * Carries a pet page response and chooses which pet activity index the page should show first.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

data class PetPageData(
    val anchorResp: DataLogin?,
    var petActivityResps: MutableList<PetActivityData>?,
    val petVitalityConfigs: ArrayList<PetVitalityData>?,
    var petGold: Long = 0,
    var taskRed: Int = 0
) : BaseData {

    fun getShowPetIndex(activityId: Long?): Int {
        if (null != activityId && activityId > 0) {
            petActivityResps?.let { petResps ->
                // Entries may be null when the list is filled from parsed JSON
                val indexOfFirst = petResps.indexOfFirst { it?.activityId == activityId }
                if (indexOfFirst >= 0) {
                    return indexOfFirst
                }
            }
        }
        // Falls back to the last entry when the id is missing, not positive or unmatched; an empty
        // list gives -1, a null list 0.
        return petActivityResps?.lastIndex ?: 0
    }
}
