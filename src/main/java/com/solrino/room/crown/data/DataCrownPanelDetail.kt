/*
 * Holds the crown panel state from the network layer and exposes checks over it. The integer
 * status drives three flags: 0 is inactive, 1 is in progress and 2 is finished, while any other
 * value sets none of them. isMySelfHolder compares the holder's id with the current account id
 * from ServiceHub. toDataWinCrownBean copies the id, status and timing values, plus summaries of
 * the holder and goods, into a new DataWinCrownTask.
 */
package com.solrino.room.crown.data

import account.ServiceHub
import com.solrino.base.network.BaseData
import com.solrino.data.gift.goods.DataGoods
import com.solrino.live.network.entity.data.DataLogin

data class DataCrownPanelDetail(
    var h5Url: String?,
    var jobGoingOnDuration: Int = 0,
    var id: Long = 0L,
    var status: Int = 0,
    var goodsResp: DataGoods?,
    var taskGoodsResp: DataCrownGroupTask?,
    var holder: DataLogin?,
    var loginer: DataLogin?,
    var holdingTime: Long = 0L,
    var scrambleTime: Long = 0L,
    var loginerHoldingTime: Long,
    var remainingTime: Long = 0L,
    var comboCount: Int = 0,
    var nextComboCount: Int = 0,
    var rankList: List<DataCrownRankList>?,
    var scrambleCrownTask: DataWinCrownTaskProgress? = null
) : BaseData {

    val isInProgress: Boolean
        get() = this.status == 1

    val isFinished: Boolean
        get() = this.status == 2

    val isUnActive: Boolean
        get() = this.status == 0

    /**
     * The null check makes a missing holder give false instead of comparing a null id against the
     * account id.
     */
    val isMySelfHolder: Boolean
        get() = holder != null && holder?.id == ServiceHub.getInstance().accountService.accountId

    /**
     * The panel id becomes the task's jobId; fields not assigned here stay as the new object's
     * constructor left them.
     */
    fun toDataWinCrownBean(): DataWinCrownTask {
        return DataWinCrownTask().apply {
            this.jobId = this@DataCrownPanelDetail.id
            this.status = this@DataCrownPanelDetail.status
            this.remainingTime = this@DataCrownPanelDetail.remainingTime
            this.scrambleTime = this@DataCrownPanelDetail.scrambleTime
            // The task's holder is assigned only when this panel has one, so a null holder leaves
            // it untouched.
            this@DataCrownPanelDetail.holder?.let { hodler ->
                this.holder = DataWinCrownLeader().apply {
                    id = hodler.id
                    nickname = hodler.nickname
                    headPortraitUrl = hodler.headPortraitUrl
                    isStealthState = hodler.isStealthState
                }
            }
            // Only the id, name and pic are copied, with the goods pic stored as goodsCover.
            this@DataCrownPanelDetail.goodsResp?.let { goods ->
                this.goodsInfo = DataWinCrownGoodsInfo().apply {
                    goodsId = goods.id
                    goodsName = goods.name
                    goodsCover = goods.pic
                }
            }

        }
    }
}
