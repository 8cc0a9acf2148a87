package com.solrino.person.my.give

import com.solrino.base.baseclass.BaseView
import com.solrino.unitydata.TimelineItemResp

/**
 * View contract of the gifts-given list: what MyGiveFragmentPresenter asks of MyGiveFragment.
 */
interface MyGiveView : BaseView {
    fun setLoadMoreEnabled(enable: Boolean)

    fun overRefreshAndLoadMore()

    fun updateData(datas: List<TimelineItemResp>?)

    fun appendData(datas: List<TimelineItemResp>?)

    fun showOrHideEmptyView(isShowEmptyView: Boolean)
}
