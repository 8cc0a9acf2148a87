/*
 * Gives feed adapters a shared mapping from timeline items to view types, along with data helpers.
 * getItemType2 turns each item's ad flag and type code into a TYPE_ constant, which subclasses use
 * to build and bind views. Adapter positions include headerCount header rows, so the helpers add
 * or subtract it when moving between data indexes and positions. The nullable hasBackground
 * chooses between this class's footer and mini-player settings and the base adapter's defaults.
 */
package com.solrino.collect.dynamic.flow

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.R
import com.solrino.sharedbox.ad.core.feed.FeedAdItem
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.DynamicAdvTimelineResp
import com.solrino.unitydata.TimelineItemResp

/**
 * 瀑布流适配所需参数.
 *
 */
open class DynamicListAdapter : BaseRecyclerAdapter<TimelineItemResp>(), FeedAdItem<TimelineItemResp>, FlowItemListener {
    // 控制背景色
    internal var hasBackground: Boolean? = null

    // 控制布局样式
    var layoutMode: Int = 1

    public override fun getItemType2(position: Int): Int {
        // A missing item maps to 0, which no TYPE_ constant uses.
        val item = getItem(position) ?: return 0
        // Ads are recognised before the type code is read, so an ad item becomes TYPE_AD whatever
        // code it carries.
        if (item is DynamicAdvTimelineResp && item.isAd()) {
            return TYPE_AD
        }
        val type = item.getItemType()
        return when (type) {
            // 头部
            -1000 -> TYPE_HEADER
            // 直播间
            1 -> TYPE_ROOM
            // 以视频卡片展示
            4, 107, 12, 13 -> TYPE_VIDEO
            // 纯文字动态
            37 -> if (layoutMode == 1) {
                TYPE_TEXT_ALT
            } else {
                TYPE_TEXT
            }
            // 图文动态
            38 -> {
                (item.getImgTxtResp())?.imgList?.let {
                    // An image-text item with at least one image becomes TYPE_IMAGE; a null or
                    // empty list falls back to TYPE_TEXT whatever layoutMode is.
                    if (it.isNotEmpty()) {
                        return TYPE_IMAGE
                    }
                }
                TYPE_TEXT
            }
            // 活动动态
            30 -> TYPE_ACTIVE
            else -> 0
        }
    }

    fun toDataPosition(position: Int): Int {
        // With one header, for example, adapter position 3 is data index 2.
        return position - headerCount
    }

    fun getHeaderViewCount(): Int {
        return headerCount
    }

    fun removeItem(resp: TimelineItemResp?) {
        items?.apply {
            remove(resp)
        }
        // Only the first equal entry is removed, and then the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun syncCommentAndLikeStatus(
        id: Long?,
        isLike: Boolean? = null,
        likeCount: Long? = null,
        commentCount: Int? = null,
        payload: Any,
    ) {
        val dataList = this.items
        if (dataList == null) {
            return
        }
        // This finds the first item whose model id equals id, and gives -1 when there is none,
        // which the range check below rejects.
        var index =
            dataList.indexOfFirst {
                it?.dynamicModel?.id == id
            }
        if (index in 0 until dataList.size) {
            dataList[index]?.apply {
                //更新点赞
                isLike?.let {
                    this?.dynamicModel?.setIsLike(if (it) 1 else 0)
                }
                likeCount?.let {
                    // The count is narrowed to Int, so values beyond Int range wrap.
                    this?.dynamicModel?.setLikeCount(it.toInt())
                }
                commentCount?.let {
                    this?.dynamicModel?.commentCount = it
                }
                // The data index becomes an adapter position here: data index 4 with 2 headers
                // notifies position 6, and the payload lets the row rebind only partly.
                index += headerCount
                notifyItemChanged(index, payload)
            }
        }
    }

    fun updateFollowStatus(
        id: Long?,
        isFollowed: Boolean?,
    ) {
        val dataList = this.items
        if (dataList == null) {
            return
        }
        var index =
            dataList.indexOfFirst {
                it?.dynamicModel?.id==id
            }
        if (dataList.isNotEmpty() && index >= 0 && index < dataList.size) {
            dataList[index]?.apply {
                // An item with no author uid leaves every item unchanged.
                val userId = this.dynamicModel?.getUserResp()?.uid ?: return@apply
                // Every item by the same author gets the flag, not just the matched one. A null
                // isFollowed counts as not followed, and no notify call is made here.
                dataList.filter { resp ->
                    resp?.dynamicModel?.userResp?.uid == userId
                }.forEach {
                    it?.setIsFollowed(if (isFollowed == true) 1 else 0)
                }
            }
        }
    }

    companion object {
        // 视频
        const val TYPE_VIDEO = 1

        // 图片
        const val TYPE_IMAGE = 2

        // 文字1
        const val TYPE_TEXT = 3

        // 文字2
        const val TYPE_TEXT_ALT = 4

        // 活动
        const val TYPE_ACTIVE = 5

        // 头部
        const val TYPE_HEADER = 6

        // 广告
        const val TYPE_AD =7


        // 直播间
        const val TYPE_ROOM = 8

        // 未知类型
        const val TYPE_UNKNOWN = -1000
    }

    override fun getFooterBackground(): Int {
        // 配置底部点击空白区域背景色
        return if (hasBackground == false) {
            R.color.color_transparent
        } else {
            super.getFooterBackground()
        }
    }

    override fun getFooterStyle(): Int {
        // The footer is 50 dp, converted to pixels.
        return DisplayUtils.dpToPxInt(50)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun shouldShowMiniPlayer(): Boolean {
        // 配置音乐播放器是否显示
        return hasBackground?:super.shouldShowMiniPlayer()
    }
}
