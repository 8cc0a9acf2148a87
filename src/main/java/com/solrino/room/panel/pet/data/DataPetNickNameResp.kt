package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData

/**
 * @className DataPetNickNameResp
 * @Description 修改宠物昵称的回调
 */
data class DataPetNickNameResp(val toast_text: String?) : BaseData
