/*
 * Timeline item that also acts as an ad bean; the constructor view fills both view and adView.
 */
package com.solrino.unitydata

import android.view.View

import com.solrino.data.adv.IAdBean

/**
 * 首页内容显示的广告信息实体
 */
class DynamicAdvTimelineResp(view: View? = null) : TimelineItemResp(), IAdBean {

    var view: View? = view
    override var adType: Int = 1
    override var adView: View? = view
}
