package com.solrino.collect.suit.mall

import app.tallalio.InterParamTag
import com.solrino.base.baseclass.BaseView
import com.solrino.collect.suit.network.data.DataSuitMallTabList

/**
 * The suit mall page as SuitMallPresenter drives it: the suit whose tabs it loads, the live room's
 * parameter tag when opened from a live panel, and the tab list or the failure.
 */
interface SuitMallView : BaseView {
    fun getLiveInterParamTag(): InterParamTag?

    fun getSuitId(): Long

    fun onTabListLoaded(data: DataSuitMallTabList)

    fun onLoadFailed()
}
