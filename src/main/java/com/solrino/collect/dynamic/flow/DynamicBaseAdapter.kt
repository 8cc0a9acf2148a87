/*
 * Maps timeline items to row view types for a recycler list that has header rows and an
 * always-enabled footer, and updates loaded items in place when like, comment or follow state
 * changes. getViewType first checks for an ad, then switches on the item's itemType code, with
 * displayType deciding how code 37 is shown. Data indexes and adapter positions differ by
 * headerItemCount, so refreshes add it back.
 */
package com.solrino.collect.dynamic.flow

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.sharedbox.ad.core.feed.FeedAdListener
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.DynamicAdvTimelineResp
import com.solrino.unitydata.TimelineItemResp

/**
 * 动态列表数据适配器，作为动态列表的基类
 */
open class DynamicBaseAdapter : BaseListRecyclerAdapter<TimelineItemResp>(), FeedAdListener<TimelineItemResp> {

    companion object {
        const val VIEW_TYPE_VIDEO = 1 // 视频
        const val VIEW_TYPE_IMAGE = 2 // 带图动态
        const val VIEW_TYPE_TEXT = 3 // 不带图图文动态
        const val VIEW_TYPE_TEXT_ALT = 4 // 不带图文字内容
        const val VIEW_TYPE_ACTIVE = 5 // 运营活动
        const val VIEW_TYPE_UNKNOWN = 6 // 未知类型
        const val VIEW_TYPE_AD = 7 // 广告
        const val INVALID_ITEM_TYPE = -1000 // 无效数据类型
    }

    /**
     * Defaults to 1 and is only read by getViewType, so set it before rows bind for code 37 items
     * to get the intended type.
     */
    private var displayType = 1 // 展示类型

    override fun getViewType(position: Int): Int {
        // A missing item yields 0, the same result as an unrecognised itemType.
        val dataList = getItem(position) ?: return 0
        // The ad check runs first, so an ad is typed as an ad whatever its itemType is.
        if (dataList is DynamicAdvTimelineResp && dataList.isAd()) {
            return VIEW_TYPE_AD
        }
        return when (dataList.itemType) {
            4 -> { // 视频
                VIEW_TYPE_VIDEO
            }

            38 -> { // 图/文 类型
                // Code 38 without imgTxtResp falls back to text; an imgList with one entry gives
                // VIEW_TYPE_IMAGE, while a null or empty list gives VIEW_TYPE_TEXT.
                val imgTxtResp = dataList.imgTxtResp ?: return VIEW_TYPE_TEXT
                val list = imgTxtResp.imgList
                if (!list.isNullOrEmpty()) {
                    VIEW_TYPE_IMAGE // 带图图文动态
                } else {
                    VIEW_TYPE_TEXT // 不带图图文动态
                }
            }

            107, 12, 13 -> {
                VIEW_TYPE_VIDEO
            }

            37 -> {
                // With displayType 1 a code 37 item uses VIEW_TYPE_TEXT_ALT, and any other value
                // maps it to VIEW_TYPE_TEXT.
                if (displayType == 1) {
                    VIEW_TYPE_TEXT_ALT // 不带图的文字类型
                } else {
                    VIEW_TYPE_TEXT // 不带图的文字类型
                }
            }

            INVALID_ITEM_TYPE -> VIEW_TYPE_UNKNOWN
            30 -> {
                VIEW_TYPE_ACTIVE // 运营活动
            }
            else -> {
                0
            }
        }
    }

    override fun getFooterPlayerType(): Int {
        // Returns 50 dp converted to pixels, not a type code.
        return DensityUtils.dpToPx(50)
    }

    override fun getItemOffset(): Int {
        return headerItemCount
    }

    fun getDisplayType(): Int {
        return displayType
    }

    /**
     * 将原视图列表的position转换为数据列表适用的数值
     *
     * @param orientalPosition 原视图列表position
     * @return 数据列表对应的position
     */
    fun toDataPosition(orientalPosition: Int) = orientalPosition - headerItemCount

    override fun isFooterEnabled() = true

    fun removeItem(resp: TimelineItemResp?) {
        this.dataList?.remove(resp)
        // Does a full refresh, because removing an item shifts every later position.
        notifyDataSetChanged()
    }

    fun setDisplayType(displayType: Int) {
        this.displayType = displayType
    }

    fun syncCommentAndLikeStatus(
        id: Long?,
        isLike: Boolean? = null,
        likeCount: Long? = null,
        commentCount: Int? = null,
        payload: Any
    ) {
        // Takes the first item whose dynamicModel id equals id, and -1 when there is none or the
        // list is null.
        val index = dataList?.indexOfFirst { resp -> resp?.dynamicModel?.id == id } ?: -1
        if (index in 0 until (dataList?.size ?: 0)) {
            dataList?.get(index)?.apply {
                // A null argument leaves that field as it was; likeCount is narrowed from Long to
                // Int.
                isLike?.run { dynamicModel?.isLike = if (this) 1 else 0 }
                likeCount?.run { dynamicModel?.likeCount = this.toInt() }
                commentCount?.run { dynamicModel?.commentCount = this }
                // Converts the data index to an adapter position, so index 2 with one header
                // refreshes position 3; the payload allows a partial bind.
                notifyItemChanged(index + headerItemCount, payload)
            }
        }
    }

    /**
     * 刷新某一个item的关注状态
     *
     * @param id 动态id
     * @param isFollowed 是否关注
     */
    fun setFollowedByUser(id: Long?, isFollowed: Boolean?) {
        // 找出当前动态在列表中的位置，未找到时为-1
        val targetId = dataList?.indexOfFirst { resp -> resp?.dynamicModel?.id == id } ?: -1
        if (dataList?.isEmpty() == true || targetId !in 0 until (dataList?.size ?: 0)) {
            return
        }
        // Follow state belongs to the author, so every item by the same uid is updated; nothing is
        // notified here, so callers must refresh the views.
        val uidInListSet: Long = dataList?.get(targetId)?.dynamicModel?.userResp?.uid ?: return
        // 找出列表中所有该用户产生的动态
        dataList?.filter { data ->
            data?.dynamicModel?.userResp?.uid == uidInListSet
        }?.forEach { data ->
            data?.isFollowed = if (isFollowed == true) 1 else 0
        }
    }

}
