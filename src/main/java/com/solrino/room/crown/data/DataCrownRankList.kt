/*
 * Carries one crown ranking row with a user, a holding time and a holder flag, plus a check for
 * whether the row is the signed-in user.
 */
package com.solrino.room.crown.data

import account.ServiceHub
import com.solrino.base.network.BaseData
import com.solrino.live.network.entity.data.DataLogin

/** 皇冠统计列表 */
data class DataCrownRankList(
	/** 用户信息 */
	var userResp: DataLogin? = null,

	/** 布皇冠时间 */
	var holdingTime: Long = 0,

	/** 是否是布皇冠用户 */
	var isHolder: Boolean? = null
) : BaseData {

	fun isMySelf(): Boolean {
		if (userResp == null) {
			return false
		}
		// Returns true only when a user is present and its id equals the current account id.
		return userResp != null &&
			userResp!!.id == ServiceHub.getInstance().accountService.accountId
	}
}
