/*
 * Turns a list of DataAchievementItem rows into a staggered grid of achievement views, choosing
 * each row's view by its itemType. createViewHolder builds one custom view per type, and
 * bindItemClick looks the row up again and hands its user, title or achievement data to the
 * matching view's setData. onViewAttachedToWindow then decides whether a row spans all grid
 * columns. Header and title rows use the fixed typeface given to the constructor. Spacer and
 * unknown types get plain blank views with fixed heights and carry no data.
 */
package com.solrino.gift.panelpage.atlastask.achievement.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.data.gift.wall.DataAlbumAchievementInfo
import com.solrino.data.gift.wall.DataTaskAchievement
import com.solrino.gift.panelpage.atlastask.achievement.view.AchievementLeftStyleItem
import com.solrino.gift.panelpage.atlastask.achievement.view.AchievementRightStyleItem
import com.solrino.gift.panelpage.atlastask.achievement.view.AchievementShowcaseContentItem
import com.solrino.gift.panelpage.atlastask.achievement.view.AchievementShowcaseTitleItem
import com.solrino.gift.panelpage.atlastask.achievement.view.AchievementShowcaseUserItem
import com.solrino.gift.panelpage.network.data.DataAchievementItem
import com.solrino.giftmodule.R
import com.solrino.live.network.entity.data.DataLogin

/**
 * Item types: -1000 user header, -999 title, -998 spacer,
 * -997 left style achievement, -996 right style achievement.
 */
class AchievementShowcaseAdapter(val typeface: Typeface?) :
    BaseRecyclerAdapter<DataAchievementItem>() {

    /**
     * A missing item reports type 0, which matches no case in createViewHolder, so that row gets
     * the 34dp blank fallback view.
     */
    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        return item?.itemType ?: 0
    }

    /**
     * The item is read at realPosition, not position, and a null item leaves the holder as it is.
     * Every BaseViewHolder is made visible before binding, so the view shows even if it was hidden
     * earlier. Any other holder kind is hidden but keeps its space.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, realPosition: Int) {
        super.bindItemClick(holder, position, realPosition)
        val item = getItem(realPosition)
        if (item == null) return

        when {
            holder is BaseViewHolder -> {
                holder.itemView.visibility = View.VISIBLE
                // Type -998 and any unlisted type bind nothing here, since their views are bare
                // spacers.
                when (item.itemType) {
                    -1000 -> {
                        bindUser(holder, item.user, item.info)
                    }
                    -999 -> {
                        bindTitle(holder, item.title)
                    }

                    -997,
                    -996 -> {
                        bindAchievement(holder, item.data)
                    }
                }
            }

            else -> {
                holder?.itemView?.visibility = View.INVISIBLE
            }
        }
    }

    private fun bindUser(
        holder: BaseViewHolder, login: DataLogin?, info: DataAlbumAchievementInfo?
    ) {
        val viewItem = holder.itemView
        if (viewItem is AchievementShowcaseUserItem) {
            viewItem.setData(login, info)
        }
    }

    private fun bindTitle(holder: BaseViewHolder, title: String?) {
        val viewItem = holder.itemView
        if (viewItem is AchievementShowcaseTitleItem) {
            viewItem.setData(title, typeface)
        }
    }

    private fun bindAchievement(holder: BaseViewHolder, data: DataTaskAchievement?) {
        val viewItem = holder.itemView
        if (viewItem is AchievementShowcaseContentItem) {
            viewItem.setData(data)
        }
    }

    /**
     * The viewType values match the item types listed in the class comment. Left and right
     * achievement cards differ only in the view class they create.
     */
    override fun createViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            -1000 -> {
                BaseViewHolder(AchievementShowcaseUserItem(parent.context))
            }

            -999 -> {
                BaseViewHolder(AchievementShowcaseTitleItem(parent.context))
            }

            -998 -> {
                // The spacer is 18dp tall, converted to pixels, and always full width.
                val view = View(parent.context)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2pxInt(18)
                )
                BaseViewHolder(view)
            }

            -997 -> {
                // Only the two achievement card types get this adapter passed in and a click
                // target on R.id.iv_bg. Headers, titles and spacers are built without them.
                BaseViewHolder(AchievementLeftStyleItem(parent.context), this).addOnClickListener(
                    R.id.iv_bg
                )
            }

            -996 -> {
                BaseViewHolder(AchievementRightStyleItem(parent.context), this).addOnClickListener(
                    R.id.iv_bg
                )
            }

            else -> {
                // Catches type 0 from getItemType2 and any other type not listed above, including
                // -995, with a blank 34dp row.
                BaseViewHolder(View(parent.context).also {
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2pxInt(34)
                    )
                })
            }
        }
    }

    /**
     * This only has an effect when the RecyclerView uses a StaggeredGridLayoutManager. Types
     * -1000, -999 and -995 stretch across all columns. Everything else, including -998 spacers and
     * both card styles, takes one column.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams && holder is BaseViewHolder) {
            when (holder.itemViewType) {
                -1000,
                -999,
                -995 -> {
                    lp.isFullSpan = true
                }

                else -> {
                    lp.isFullSpan = false
                }
            }
        }
    }
}
