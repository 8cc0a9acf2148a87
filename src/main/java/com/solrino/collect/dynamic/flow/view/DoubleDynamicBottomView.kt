/*
 * Inflates and drives the bottom strip of a feed card, showing the author's avatar, nickname and
 * either a like count or a room's watch count. setData stores the item and its position, then
 * fills the views. Click handlers and the like listener read those fields when a click happens, so
 * they always act on the latest bound item. Title and avatar taps go to itemClickCallback when the
 * parent has set it, otherwise to clickListener. A like toggle is handed to DynamicLikeUtils,
 * whose result callback sends an analytics event through dynamicReportPoint.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.StringResUtil
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.DynamicEventTracker
import com.solrino.collect.dynamic.util.DynamicLikeUtils
import com.solrino.collect.dynamic.view.SparkButton
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.invisible
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.live.view.LiveRippleAvatarView
import com.solrino.unitydata.TimelineItemResp
import livevideo.KeyResolver
import timeline2.ImageToggleListener
import ui.click.DebouncedClickListener

class DoubleDynamicBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    var ivDynamicUserAvatar: LiveRippleAvatarView? = null

    var tvDynamicTitle: TextView? = null

    var sparkButton: SparkButton? = null

    var tvDynamicLike: TextView? = null

    var ivDynamicLiveHot: ImageView? = null

    var timelineItemResp: TimelineItemResp? = null

    var clickListener: TimelineItemListener? = null

    var position: Int = 0

    var itemClickCallback: (() -> Unit)? = null

    /**
     * When false, a user's live status no longer marks the avatar as live, but room items still
     * count as live.
     */
    var showLiveStatus: Boolean = true

    var dynamicReportPoint: DynamicEventTracker? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.item_dynamic_double_bottom_view, this)
        ivDynamicUserAvatar = findViewById(R.id.iv_dynamic_user_avatar)
        tvDynamicTitle = findViewById(R.id.tv_dynamic_title)
        sparkButton = findViewById(R.id.spark_dynamic_like)
        tvDynamicLike = findViewById(R.id.tv_dynamic_like)
        ivDynamicLiveHot = findViewById(R.id.iv_dynamic_live_hot)
        // Every event sent by this tracker carries dynamicStyle 2.
        dynamicReportPoint = DynamicEventTracker(context).apply {
            dynamicStyle = 2
        }

        tvDynamicTitle?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // A parent callback, when set, takes priority, and clickListener is then not
                // called for title taps.
                if (itemClickCallback != null) {
                    itemClickCallback?.invoke()
                } else {
                    clickListener?.onItemClick(view, timelineItemResp)
                }
            }
        })

        ivDynamicUserAvatar?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Videos always use the callback; other items only when not a room or live user
                val shouldUseCallback = itemClickCallback != null &&
                    (timelineItemResp?.isItemTypeVideo == true || !isShowingRoomOrLive)
                // For example, with the callback set, a non-video item and a living author
                // (showLiveStatus true), isShowingRoomOrLive is true, so this goes to
                // onAvatarClick instead.
                if (shouldUseCallback) {
                    itemClickCallback?.invoke()
                } else {
                    val isRoom = timelineItemResp?.isItemTypeRoom ?: false
                    // Room items send 13005 and all others send 13004. The trailing argument is
                    // always 0L.
                    val eventId = if (isRoom) 13005L else 13004L
                    clickListener?.onAvatarClick(view, position, timelineItemResp, eventId, 0L)
                }
            }
        })

        sparkButton?.setEventListener(LikeButtonListener(context, this))
    }

    fun setData(timelineItemResp: TimelineItemResp?, position: Int) {
        this.timelineItemResp = timelineItemResp
        this.position = position

        // Without a dynamic model, the item and position above are still stored, so later clicks
        // target the new item while the views keep their previous content.
        val dynamicModel = timelineItemResp?.getDynamicModel() ?: return

        // The avatar is requested at 18x18dp, and the same drawable serves as both placeholder and
        // error image.
        UxinImageLoader.getInstance().displayWithOptions(
            ivDynamicUserAvatar?.avatarIv,
            dynamicModel.getUserResp()?.getHeadPortraitUrl(),
            ImageLoadOptions.create()
                .setResizeSizeDp(18, 18)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
        )
        tvDynamicTitle?.setText(dynamicModel.getUserResp()?.getNickname())

        if (timelineItemResp.isItemTypeRoom) {
            sparkButton?.invisible()
            ivDynamicLiveHot?.show()
            // If the room or its watch number is null, the text is set to null.
            tvDynamicLike?.setText(timelineItemResp.getRoomResp()?.getWatchNumber()?.toString())
        } else {
            sparkButton?.show()
            ivDynamicLiveHot?.hide()
            val likeCount = dynamicModel.likeCount
            // For example, 5 likes shows "5", while 0 or a negative count shows the string
            // resource label instead of a number.
            tvDynamicLike?.setText(
                if (likeCount > 0) likeCount.toString()
                else StringResUtil.getString(getContext(), R.string.comment_common_zan)
            )
            // Only isLike == 1 shows as checked, and any other value shows unchecked.
            sparkButton?.setChecked(dynamicModel.isLike == 1)
        }

        // This runs after the new item is stored, so the avatar's live state always matches the
        // current binding, including for room items.
        ivDynamicUserAvatar?.setLive(isShowingRoomOrLive)
    }

    /**
     * Computed on every read from the current item and showLiveStatus, and shared by setData and
     * the avatar click handler.
     */
    private val isShowingRoomOrLive: Boolean
        get() {
            val isRoom = timelineItemResp?.isItemTypeRoom ?: false
            val isLive = showLiveStatus &&
                timelineItemResp?.getDynamicModel()?.getUserResp()?.getRoomResp()?.isLiving() == true
            return isRoom || isLive
        }

    /**
     * Holds the bottom view itself rather than copies, so each toggle reads that view's item,
     * position, button and count at the moment of the tap.
     */
    private class LikeButtonListener(
        private val context: Context,
        private val dynamicView: DoubleDynamicBottomView
    ) : ImageToggleListener {

        override fun setLiked(ivLike: ImageView?, requestLike: Boolean) {
            val logId = AnalyticsTracker.getPageId(context)
            val itemType = dynamicView.timelineItemResp?.itemType ?: 0
            // The lambda runs with the resulting like state once the utility has handled the
            // toggle.
            DynamicLikeUtils.toggleContentLike(
                logId, itemType,
                dynamicView.timelineItemResp?.getDynamicModel(),
                dynamicView.sparkButton,
                dynamicView.tvDynamicLike
            ) { isLike: Boolean ->
                val dataMap = HashMap<String, String?>()
                // The "group" entry is added only when the tracker finds a first tag id for the
                // item.
                dataMap["is_like"] = if (isLike) "1" else "0"
                dynamicView.dynamicReportPoint?.getFirstTagId(dynamicView.timelineItemResp)
                    ?.let { dataMap["group"] = it }
                // A request id is resolved only when the hosting context implements KeyResolver
                // and an item is bound, using the dynamic model id as the key.
                val requestId = dynamicView.timelineItemResp?.let { resp ->
                    if (context is KeyResolver) {
                        context.resolveKey(resp.getDynamicModel()?.id?.toString() ?: "")
                    } else {
                        null
                    }
                }
                // When no request id was resolved, the extra parameters are an empty map.
                dynamicView.dynamicReportPoint?.trackEvent(
                    dynamicView.timelineItemResp,
                    "community_dynamic_like_click",
                    "Um_Event_click_community_dongtai_like",
                    dynamicView.position,
                    dataMap,
                    requestId?.let { mapOf("request_id" to it) } ?: emptyMap()
                )
            }
        }

        override fun setCollected(ivStar: ImageView?, collect: Boolean) {
        }

        override fun setFollowed(ivFollow: ImageView?, isFollow: Boolean) {
        }
    }
}
