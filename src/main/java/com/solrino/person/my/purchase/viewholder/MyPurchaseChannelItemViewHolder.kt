/*
 * Binds a purchased-channel row from the categoryResp part of a TimelineItemResp. The whole row is
 * hidden when the response or that part is null; otherwise it shows the cover, title and formatted
 * purchase time, then wires the item click.
 */
package com.solrino.person.my.purchase.viewholder

import com.solrino.base.imageloader.ImageLoader
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp
import android.view.View
import v5.DateUtils

class MyPurchaseChannelItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.categoryResp
            item?.let {
                itemView.visibility = View.VISIBLE
                coverOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)

                ImageLoader.getInstance().loadImage(coverImage, item?.coverPic, coverOptions)
                titleView?.text = item?.title
                // A null buyTime leaves the description empty instead of calling DateUtils.
                descView?.text = item?.buyTime?.let { it1 -> DateUtils.formatDate(it1) }
                setOnItemClick()
            }
        }
    }

}
