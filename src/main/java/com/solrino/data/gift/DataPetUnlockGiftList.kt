/*
 * Network data holding one user's pet-linked gift entries; both the uid and the list may be null.
 */
package com.solrino.data.gift

import com.solrino.base.network.BaseData

data class DataPetUnlockGiftList(
    var uid: Long?,
    var petResp: List<DataPetUnlockGiftInfo>?
) : BaseData
