/*
 * Binds a purchased-book row from the novelV2Resp part of a TimelineItemResp. The row stays hidden
 * unless that part is present; otherwise cover, corner symbol, title, purchase text and purchase
 * time are filled in. Image sizes and placeholders are set once at construction, so each bind only
 * loads URLs.
 */
package com.solrino.person.my.purchase.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp

class MyPurchaseBookItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    init {
        initViews()
    }

    fun initViews() {
        subTitleView?.visibility = View.VISIBLE
        symbolOptions.size(19, 12).placeholder(R.color.transparent)
        coverOptions.width(72).height(96).placeholder(R.color.color_F6F6F6)
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.novelV2Resp
            item?.let {
                itemView.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(coverImage, item?.cover_img, coverOptions)
                ImageLoader.getInstance().loadImage(symbolView, item?.novel_icon, symbolOptions)
                titleView?.text = item?.title
                subTitleView?.text = item?.show_buy_text
                // buy_time is shown as given, without the DateUtils formatting that the other
                // purchase rows use.
                descView?.text = item?.buy_time
            }
        }
    }
}
