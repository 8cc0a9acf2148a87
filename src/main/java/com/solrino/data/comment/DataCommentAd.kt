/*
 * Makes a comment-list entry that also serves as an ad bean.
 */
package com.solrino.data.comment

import android.view.View
import com.solrino.data.adv.IAdBean

/**
 * @Description: 评论中的广告
 */
class DataCommentAd(var view: View? = null) : DataComment(), IAdBean {

    override var adType: Int = 1

    /**
     * Takes view's value at construction, so reassigning view later leaves adView unchanged.
     */
    override var adView: View? = view

}
