/*
 * Binds a purchased-novel row from the novelResp part of a TimelineItemResp. The corner symbol is
 * made visible once in the constructor and given the fixed novel icon on each bind. The row stays
 * hidden until novelResp is found non-null. The subtitle shows a paid-chapter count unless the
 * item is flagged isAvgType.
 */
package com.solrino.person.my.purchase.viewholder

import android.view.View
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.person.R
import com.solrino.person.my.download.viewholder.AbsMyCommonViewHolder
import com.solrino.unitydata.TimelineItemResp
import v5.DateUtils

class MyPurchaseNovelItemViewHolder(itemView: View) :
    AbsMyCommonViewHolder<TimelineItemResp>(itemView) {

    init {
        initViews()
    }

    fun initViews() {
        symbolView?.visibility = View.VISIBLE
    }

    override fun bindData(resp: TimelineItemResp?) {
        itemView.visibility = View.GONE
        resp?.let {
            val item = it?.novelResp
            item?.let {
                itemView.visibility = View.VISIBLE
                coverOptions.placeholder(R.drawable.base_bg_default_placeholder_novel)
                ImageLoader.getInstance().loadImage(coverImage, item?.coverPicUrl, coverOptions)
                symbolView?.setImageResource(R.drawable.person_lane_collect_symbol_novel)

                titleView?.text = item?.title
                // Only an explicit true hides the subtitle; null or false falls through to the
                // paid-chapter line, which sets visibility back so that a subtitle hidden by an
                // earlier bind reappears.
                if (item?.isAvgType == true) {
                    subTitleView?.visibility = View.GONE
                } else {
                    subTitleView?.visibility = View.VISIBLE
                    subTitleView?.text =
                        String.format(
                            ResourceUtils.getString(R.string.has_pay_chapter_count),
                            item?.hasPaidChapterCount
                        )
                }

                descView?.text = item?.buyTime?.let { it1 -> DateUtils.formatDate(it1) }
                setOnItemClick()
            }
        }
    }
}
