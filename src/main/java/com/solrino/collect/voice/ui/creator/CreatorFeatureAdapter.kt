/*
 * Shows creator cards in a RecyclerView list, one card per DataCreatorItem. The adapter fills each
 * card's header from the item's userResp and up to three work slots from itemRespList. It also
 * wires a debounced click on the name and avatar that opens the creator's page and reports an
 * analytics event. The play button first runs PlayViewHelper on the view, then passes the item's
 * contentItemId to the caller's onPlayViewClick callback. Views are reused, so each bind resets or
 * overwrites every field it touches.
 */
package com.solrino.collect.voice.ui.creator

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appinit.AppResources
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.voice.network.data.DataCreatorItem
import com.solrino.collect.voice.view.CreatorWorkView
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.radio.view.CommonPlayView
import com.solrino.sharedbox.radio.view.PlayViewHelper

/**
 * Binds creator cards; the caller receives play-button clicks through onPlayViewClick with the
 * clicked item's contentItemId.
 */
class CreatorFeatureAdapter(
    private val context: Context,
    val onPlayViewClick: (Long) -> Unit
) : BaseRecyclerAdapter<DataCreatorItem>() {

    /**
     * Passed to each avatar/name click listener as its moduleId and reported as module_id; a null
     * value is sent as 0.
     */
    var userId: Long? = 0L

    // 图片占位图
    private val placeholderImageOptions: ImageLoadOptions =
        ImageLoadOptions.create()
            .setResizeWidthDp(108)
            .setResizeHeightDp(108)
            .placeHolderAndError(R.drawable.voice_icon_rect_default_avatar)

    /**
     * Holders are reused, so each branch below writes every view it binds, leaving no value from a
     * previous item.
     */
    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        super.bindItemClick(holder, adapterPosition, position)
        // A missing item or a holder of another type leaves the holder untouched.
        val itemData = getItem(position) ?: return
        if (holder !is CreatorFeatureViewHolder) return

        // bind creator info

        itemData.userResp?.let { userInfo ->
            UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, userInfo.headPortraitUrl, placeholderImageOptions)
            // The cover and the small avatar both load the same headPortraitUrl, with the same
            // 108dp resize and default-avatar placeholder.
            UxinImageLoader.getInstance().displayWithOptions(holder.avatarView, userInfo.headPortraitUrl, placeholderImageOptions)
            holder.creatorNameText.text = userInfo.nickname
            holder.audioCountText.text = context.getString(
                R.string.voice_works_count,
                userInfo.statisticInfo?.worksCount
            )
            holder.descText.text = userInfo.introduction
            // The description line is removed from layout when introduction is null or "", so an
            // empty bio leaves no blank gap.
            holder.descText.visibility =
                if (userInfo.introduction.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // One listener instance is shared by the name and the avatar, so both are debounced
            // together and open the same uid.
            val creatorUserListener =
                CreatorFeatureViewHolder.CreatorAvatarClickListener(context, userInfo.uid, userId ?: 0L)
            holder.creatorNameText.setOnClickListener(creatorUserListener)
            holder.avatarView.setOnClickListener(creatorUserListener)
        } ?: run {
            // With no userResp, the card shows default images and empty text, and its click
            // listeners are removed, so a reused holder cannot open the previous creator.
            holder.coverImage.setImageResource(R.drawable.voice_icon_rect_default_avatar)
            holder.avatarView.setImageResource(R.drawable.voice_icon_rect_default_avatar)
            holder.creatorNameText.text = null
            holder.audioCountText.text = null
            holder.descText.text = null
            holder.descText.visibility = View.GONE
            holder.creatorNameText.setOnClickListener(null)
            holder.avatarView.setOnClickListener(null)
        }

        // bind works info
        holder.workViews.forEach { it.clear() }
        // The slots were cleared just above, so unused slots stay empty. For example, 5 works fill
        // slots 0–2 from the first three, and 2 works fill slots 0 and 1 and leave slot 2 cleared.
        itemData.itemRespList?.let { timelineItem ->
            val data = if (timelineItem.size >= 3) {
                timelineItem.subList(0, 3)
            } else {
                timelineItem
            }
            // data has at most three entries, matching the three entries in workViews, so
            // workViews[i] stays in range.
            for (i in data.indices) {
                holder.workViews[i].setData(data[i], itemData)
            }
        }
        // The listener is replaced on each bind so that it captures this item's contentItemId.
        holder.playView.setOnClickListener {
            PlayViewHelper.onPlayViewClick(holder.playView)
            onPlayViewClick(itemData.contentItemId)
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates with the adapter's context instead of the passed inflater; attachToRoot is
        // false because RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_creator_feature,
            parent,
            false
        )
        return CreatorFeatureViewHolder(view)
    }

    /**
     * Looks up the card's child views once per holder; the adapter reads them on every bind.
     */
    class CreatorFeatureViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage: ImageView = view.findViewById(R.id.iv_top_cover)
        val creatorNameText: TextView = view.findViewById(R.id.tv_creator)
        val audioCountText: TextView = view.findViewById(R.id.tv_audio_count)
        val descText: TextView = view.findViewById(R.id.tv_desc)
        private val workView1: CreatorWorkView = view.findViewById(R.id.work_view1)
        private val workView2: CreatorWorkView = view.findViewById(R.id.work_view2)
        private val workView3: CreatorWorkView = view.findViewById(R.id.work_view3)
        val playView: CommonPlayView = view.findViewById(R.id.play_view)
        val avatarView: ShapeableImageView = view.findViewById(R.id.iv_creator)

        /**
         * The order matches work_view1..3, so index i of the works list goes to the i-th slot.
         */
        val workViews: List<CreatorWorkView> =
            listOf(workView1, workView2, workView3)

        /**
         * Clips the cover image to a rectangle 330dp wide and 90dp high anchored at its top-left,
         * so only that region is drawn.
         */
        init {
            val context = AppResources.getInstance().getContext()
            val bounds = Rect(
                0,
                0,
                DensityUtils.dpToPx(context, 330f),
                DensityUtils.dpToPx(context, 90f),
            )
            coverImage.clipBounds = bounds
        }

        /**
         * On a debounced click, calls openUserRank with the creator's uid and the fixed arguments
         * 2 and 62, then reports a "user_click" event.
         */
        open class CreatorAvatarClickListener(
            val context: Context,
            val userId: Long,
            val moduleId: Long
        ) : DebouncedClickListener() {

            override fun onDebouncedClick(v: View?) {
                JumpServiceLocator.getInstance().personJumpService.openUserRank(
                    context,
                    userId,
                    2,
                    62
                )
                sendClickAnalytics()
            }

            /**
             * Sends userId as a param. The extras hold member_type (0 when there is no login
             * data), module_id and module_type 22, each converted to a string by mapValues.
             */
            private fun sendClickAnalytics() {
                val dataMap: MutableMap<String, String> = LinkedHashMap()
                dataMap["userId"] = userId.toString()
                val activityMap: MutableMap<String, Any> = LinkedHashMap()
                val userInfoBean = LoginInfoManager.getInstance().dataLogin
                val memberType = userInfoBean?.memberType ?: 0
                activityMap["member_type"] = memberType.toString()
                activityMap["module_id"] = moduleId.toString()
                activityMap["module_type"] = 22
                AnalyticsManager.getInstance().createEventBuilderForPage(
                    context,
                    "consume",
                    "user_click"
                ).setEventType("1")
                    .setExtras(activityMap.mapValues { it.value.toString() })
                    .setParams(dataMap)
                    .report()
            }
        }
    }
}
