package com.solrino.sharebox.pet.guide.model

import com.solrino.base.network.BaseData

/**
 * 弹窗弹出次数对象
 */
data class DataPetGuideShowTimesModel(
    val uid: Long = 0L, // 用户id
    val type: Int = 0, // 类型
    val date: Long = 0,   // 日期
    val thatDayCount: Int = 0,   // 当日弹出次数
    val totalCount: Int = 0,  // 历史总弹出次数
    val talentOrSkillType: Int = 0, // 天赋或技能类型
    val talentOrSkillId: Long = 0, // 天赋或技能Id
) : BaseData
