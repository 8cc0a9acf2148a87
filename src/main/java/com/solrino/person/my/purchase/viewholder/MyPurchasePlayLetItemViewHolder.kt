/*
 * Binds a purchased short-video row whose data sits two levels down, in videoResp and then
 * multimediaResp of a TimelineItemResp. The corner symbol is hidden once at construction. The row
 * is shown only when both nested parts are non-null; then the cover, title, purchase text and
 * formatted purchase time are filled and the click is wired.
 */
package com.solrino.person.my.purchase.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp
import v5.DateUtils

class MyPurchasePlayLetItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.GONE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.videoResp
            item?.let {
                // If videoResp exists but multimediaResp is null, the row stays hidden.
                val item = it?.multimediaResp
                item?.let {
                    itemView.visibility = View.VISIBLE
                    coverOptions.placeholder(R.drawable.base_bg_default_placeholder_video)
                    ImageLoader.getInstance().loadImage(coverImage, item?.coverPic, coverOptions)
                    titleView?.text = item?.title
                    subTitleView?.text = item?.showBuyText
                    descView?.text = item?.buyTime?.let { it1 -> DateUtils.formatDate(it1) }
                    setOnItemClick()
                }
            }
        }
    }

}
