/*
 * Holds one pet ranking row: owner, favored user, rank, score, gap to the previous entry, tier
 * picture, level and vitality name.
 */
package com.solrino.room.panel.pet.data

import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/**
 * The numeric fields have no defaults and are non-null, so each must be supplied.
 */
data class PetRankResp(
        // 主人
        val petOwnerResp: DataLogin?,
        // 宠爱
        val petLoveUserResp: DataLogin?,
        // 和上一位的差距
        val scoreGap: Long,
        // 等级勋章
        val tierPic: String?,
        // 段位
        val petLevel: Int,
        // 排名
        val rank: Int,
        // 分数
        val score: Long,
        val vitalityName: String?
) : BaseData
