package com.solrino.room.trafficcard

import com.solrino.base.baseclass.BaseActivity
import com.solrino.base.baseclass.BaseView
import com.solrino.room.network.data.DataTrafficCardGoldBalance
import com.solrino.room.network.data.DataTrafficCardHomePage

/**
 * TrafficCardHomePresenter's view (TrafficCardGuestPanelDialog): the guest's traffic card panel.
 * The presenter hands its activity to the card helper and answers the helper's player callbacks
 * through the reload, dismiss and living slots.
 */
interface TrafficCardGuestView : BaseView {

    fun getBaseActivity(): BaseActivity?

    fun setTrafficCardHomePage(trafficCardHomePage: DataTrafficCardHomePage)

    fun setGoldBalance(balance: DataTrafficCardGoldBalance)

    fun isLiving(living: Boolean)

    fun dismissDialogResetGiftPanelSource()

    fun queryPageData()
}
