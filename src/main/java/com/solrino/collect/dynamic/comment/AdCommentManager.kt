package com.solrino.collect.dynamic.comment

import android.view.View
import com.solrino.data.comment.DataComment
import com.solrino.data.comment.DataCommentAd
import com.solrino.sharedbox.ad.core.feed.FeedAdManager

/**
 * Inserts feed ads into a comment list: each loaded ad view becomes a DataCommentAd row, which the
 * comment adapters draw with FeedAdViewHolder.
 */
class AdCommentManager : FeedAdManager<DataComment>() {

    override fun createItem(view: View): DataComment = DataCommentAd(view)
}
