/*
 * Turns a list of DetailLotteryItem entries into the rows of a lottery detail screen.
 * createViewHolder picks a layout from the row type, and bindItemClick fills that layout. Most
 * layouts hold an item_view custom view whose setData receives the row's item; the footer row only
 * gets formatted text. The tab-selection listener is copied into the tab view once, when its
 * holder is created, so setMListener has to run before that row is first built. Rows with an
 * unknown or null item get a blank placeholder view.
 */
package com.solrino.video.publish.lottery.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.video.R

class DetailLotteryAdapter: BaseRecyclerAdapter<DetailLotteryItem?>(){

    /**
     * Row types come from DetailLotteryItem.getType via getItemType2. TYPE_EMPTY gets its own
     * layout, but bindItemClick puts no data into it.
     */
    companion object {
        /**
         * 条目类型 - 头部
         */
        const val TYPE_HEAD = 1

        /**
         * 条目类型 - 奖品
         */
        const val TYPE_AWARDS = 2

        /**
         * 条目类型 - 用户筛选
         */
        const val TYPE_TAB = 3

        /**
         * 条目类型 - 用户
         */
        const val TYPE_USER = 4

        /**
         * 条目类型 - 空态
         */
        const val TYPE_EMPTY = 5

        /**
         * 条目类型 - Footer
         */
        const val TYPE_FOOT = 6

    }

    interface OnTabSelectedListener{
        fun onTabSelected(position: Int)
    }

    /**
     * Read only in createViewHolder for TYPE_TAB. Replacing it later does not reach tab views that
     * already exist.
     */
    private var mListener: OnTabSelectedListener? = null

    /**
     * Holds a bare View for unknown types. It is not a BaseViewHolder, so bindItemClick skips it.
     */
    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getDataCount(): Int {
        /**
         * Falls back to the base count only when items is null.
         */
        return items?.size ?: super.getDataCount()
    }

    /**
     * The position indexes items directly. A null entry returns 0, which no constant matches, so
     * createViewHolder builds an EmptyViewHolder. For example, with items [head, award, null],
     * position 2 yields 0.
     */
    override fun getItemType2(position: Int): Int {
        items?.get(position)?.let {
            return it.getType()
        }
        return 0
    }

    /**
     * Runs after the base click binding. Both the type and the item are looked up by position, not
     * dataPosition.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        if (holder is BaseViewHolder) {
            when (getItemType2(position)) {
                TYPE_HEAD -> (holder.getView2(R.id.item_view) as DetailLotteryHeadView?)?.setData(
                    getItem(
                        position
                    )
                )
                TYPE_AWARDS -> (holder.getView2(R.id.item_view) as DetailLotteryView?)?.setData(
                    getItem(
                        position
                    )
                )
                TYPE_TAB -> (holder.getView2(R.id.item_view) as DetailLotteryTabView?)?.setData(
                    getItem(
                        position
                    )
                )
                TYPE_USER -> (holder.getView2(R.id.item_view) as DetailLotteryUserView?)?.setData(
                    getItem(
                        position
                    )
                )
                // The footer is the only row filled from resources rather than from its item; it
                // formats the app name into the footer string.
                TYPE_FOOT -> (holder.getView2(R.id.tv_footer) as TextView?)?.text =
                    StringResUtil.getFormatString(
                        R.string.video_lottery_detail_foot, ResourceUtils.getString(R.string.app_name)
                    )
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, i: Int
    ): RecyclerView.ViewHolder {
        // Without a context, creation is left to the base adapter.
        if (parent.context == null) {
            return super.createViewHolder(inflater, parent, i)
        }
        // This local shadows the inflater parameter, so the passed-in inflater is never used.
        val inflater = LayoutInflater.from(parent.context)
        when (i) {
            TYPE_HEAD -> {
                return BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_head, parent, false),
                    this, i
                )
            }
            TYPE_FOOT -> {
                return BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_foot, parent, false),
                    this, i
                )
            }
            TYPE_AWARDS -> {
                return BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_awards, parent, false),
                    this, i
                )
            }
            TYPE_TAB -> {
                val holder = BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_tab, parent, false), this, i
                )
                (holder.getView2(R.id.item_view) as DetailLotteryTabView?)?.let {
                    it.mListener = mListener
                }
                return holder
            }
            TYPE_USER -> {
                return BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_user, parent, false),
                    this, i
                )
            }
            TYPE_EMPTY -> {
                return BaseViewHolder(
                    inflater.inflate(R.layout.video_item_detail_lottery_empty, parent, false),
                    this, i
                )
            }
            else -> return EmptyViewHolder(View(parent.context))
        }
    }

    fun getMListener(): OnTabSelectedListener? {
        return mListener
    }

    fun setMListener(mListener: OnTabSelectedListener?) {
        this.mListener = mListener
    }
}
