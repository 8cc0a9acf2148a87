package com.solrino.room.trafficcard

import com.solrino.base.baseclass.BaseView
import com.solrino.room.network.data.DataTrafficCardHomePage

/**
 * TrafficCardPresenter's view (TrafficCardEffectGuestPanelDialog): shows the traffic card home page
 * the presenter loads.
 */
interface TrafficCardEffectGuestView : BaseView {

    fun setTrafficCardHomePage(trafficCardHomePage: DataTrafficCardHomePage)
}
