/*
 * Renders one timeline post as a vertical card and forwards taps on it to a CardClickListener,
 * reporting Umeng and UXA analytics for each tap. The init block inflates the layout into this
 * view and caches its children once. bind stores the item and card type, then fills the group,
 * comments, topic and the author, title and lottery fields, taking them from videoResp for type 1
 * and imgTxtResp for types 2 and 3. Click handlers exist only after setCardClickListener runs, and
 * they read timelineItem and cardType when tapped, so a later bind is picked up without wiring
 * them again.
 */
package com.solrino.group.community

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import click.ViewClickListener
import com.google.android.material.imageview.ShapeableImageView
import app.appinit.AppResources
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.utils.ScreenUtils
import com.solrino.collect.dynamic.card.DefaultAttentionChangeHandler
import com.solrino.collect.dynamic.card.DynamicTopicView
import com.solrino.collect.dynamic.util.DynamicLikeUtils
import com.solrino.collect.dynamic.view.InteractionCardView
import com.solrino.collect.dynamic.view.ShareLikeCommentView
import com.solrino.collect.dynamic.view.WonderfulCommentView
import com.solrino.common.analytics.PageNameHelper
import com.solrino.common.analytics.UxaEventReporter
import com.solrino.common.utils.SchemeJumpUtils
import com.solrino.data.radio.DataRadioDrama
import com.solrino.group.R
import com.solrino.group.view.DynamicDramaView
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.router.ServiceFactory
import com.solrino.router.jump.JumpManager
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.view.CanCopyTextView
import com.solrino.unitydata.TimelineItemResp
import scheme.SchemeUrls
import spark.LikeEventListener
import stats.UmengEventReporter

class PostsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * Width and height passed to ImageLoader for the group icon, 36 by 50, in whatever unit
     * ImageLoader expects.
     */
    private val coverWidth = 36
    private val coverHeight = 50
    /**
     * Item from the latest bind. Every click handler, the like listener and attentionListener read
     * it at event time. bind(null) clears it, so later taps still reach listener methods but with
     * null data and no analytics.
     */
    private var timelineItem: TimelineItemResp? = null
    private var cardClickListener: CardClickListener? = null
    private var differentTypeView: View? = null
    /**
     * Chooses the data source: 1 means videoResp, and any other value means imgTxtResp for the
     * lottery click. bind only fills type fields for 1, 2 and 3.
     */
    private var cardType: Int? = null
    private val cardHelper = DefaultAttentionChangeHandler()

    // 构造函数或 init 块中执行一次
    private val attentionListener: AttentionButton.AttentionCallback =
        object : AttentionButton.AttentionCallback {
            override fun onAttentionClick(isAttention: Boolean) {

            }

            // Page name of the hosting context, reported with the follow request.
            override fun getRequestPage(): String {
                return PageNameHelper.getPageNameByContext(context)
            }

            // Updates the bound item through cardHelper, then asks the share/like bar to refresh
            // after a delay of 1500.
            override fun onAttentionChanged(isAttention: Boolean, isMutual: Boolean) {
                timelineItem?.let {
                    cardHelper?.handleAttentionChanged(
                        isAttention, isMutual, it
                    )
                }

                shareLikeCommentView?.delayRefresh(1500)
            }
        }


    /**
     * Removes blank lines only when the text contains a double newline. For example, "a\n\n\nb\n"
     * splits into a, "", "", b, "" and is rebuilt as "a\nb\n", which trim turns into "a\nb". Null
     * or empty input gives "".
     */
    private fun normalizeDesc(desc: String?): String {
        if (desc.isNullOrEmpty()) return ""
        // This check runs before carriage returns are removed, so "a\r\n\r\nb" has no "\n\n" and
        // is returned unchanged.
        if (!desc.contains(DOUBLE_NEWLINE)) return desc
        val lines = desc.replace("\r", "").split("\n")
        val sb = StringBuilder()
        for (line in lines) {
            // Only truly empty lines are dropped; a line holding spaces is kept.
            if (!TextUtils.equals(line, "")) {
                sb.append(line).append("\n")
            }
        }
        return sb.toString().trim()
    }


    private var dividerView: View? = null
    private var cornerRadius: Int = 0

    // ============ 顶部主体 ============
    private var titleView: CanCopyTextView? = null
    private var descView: CanCopyTextView? = null
    private var dramaView: DynamicDramaView? = null

    // ============ 圈子 ============
    private var iconView: ShapeableImageView? = null
    private var groupNameView: TextView? = null
    private var groupContainer: ConstraintLayout? = null
    private var topicView: DynamicTopicView? = null

    // ============ 用户 ============
    private var userNameView: AppCompatTextView? = null
    private var identityView: UserIdentificationInfoLayout? = null
    private var lotteryView: ImageView? = null

    // ============ 互动 ============
    private var interactionCardView: InteractionCardView? = null

    //分享点赞评论
    private var shareLikeCommentView: ShareLikeCommentView? = null

    // 互动评论系统
    private var wonderfulCommentView: WonderfulCommentView? = null
    /**
     * Hosts the external view set through setDifferentTypeView; its visibility also feeds
     * setGodMarginTop.
     */
    private var differentTypeContainer: FrameLayout? = null

    companion object {
        /**
         * The marker normalizeDesc checks for; getLineSeparator exposes the same value.
         */
        private val DOUBLE_NEWLINE = "\n\n"
        fun getLineSeparator(): String {
            return DOUBLE_NEWLINE
        }
    }

    /**
     * Inflating with attachToRoot true makes the layout's children direct children of this
     * LinearLayout, and VERTICAL stacks them. Each view is looked up once here and reused across
     * every bind.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.group_item_square_card,
            this,
            true
        )
        setOrientation(VERTICAL)

        // 顶部
        titleView = findViewById(R.id.tv_square_title)
        descView = findViewById(R.id.tv_square_desc)
        dramaView = findViewById(R.id.bind_drama_view)

        // 圈子
        iconView = findViewById(R.id.iv_icon_group)
        groupNameView = findViewById(R.id.tv_group_name)

        // 用户
        userNameView = findViewById(R.id.tv_group_user_name)
        identityView = findViewById(R.id.user_identity_view)
        lotteryView = findViewById(R.id.iv_lottery)

        shareLikeCommentView = findViewById(R.id.share_like_comment_view)
// 互动
        wonderfulCommentView = findViewById(R.id.wonderful_comment)
        differentTypeContainer = findViewById(R.id.different_type_container)
        interactionCardView = findViewById(R.id.interaction_card_square)

        groupContainer = findViewById(R.id.group_container)
        dividerView = findViewById(R.id.item_divider)
        topicView = findViewById(R.id.tv_topic)

        // 排版
        titleView?.setMeasureTextSize(
            24
        )
        descView?.setMeasureTextSize(
            16
        )
        dramaView?.setCollectionRes(
            R.color.color_989A9B, R.drawable.group_icon_drama_collect_gray
        )
        // 16dp converted to pixels using the application context.
        cornerRadius = ScreenUtils.dip2px(
            AppResources.getInstance().context, 16f
        )
    }

    /**
     * Called from setCardClickListener. setOnClickListener replaces earlier handlers, so calling
     * this again does not stack duplicates.
     */
    private fun bindClickListeners() {
        // 1.圈子点击
        groupContainer?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View?) {
                // The group callback fires only when the tag has an id, but the analytics below
                // fire for any bound item.
                timelineItem?.tagResp?.id?.let {
                    cardClickListener?.onGroupClick(it)
                }
                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai_group", it
                    )
                    trackUxaEvent(
                        "community_dynamic_group_click", it
                    )
                }
            }
        })

        // 2.转发/分享点击
        val shareClickListener = object : ViewClickListener() {
            // One instance serves both the share icon and the share count, so both taps report
            // identically.
            override fun onViewClick(v: View) {
                cardClickListener?.onShareClick(v, data = timelineItem)
                // 埋点：点击分享按钮
                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai_share", it
                    )
                    trackUxaEvent(
                        "community_dynamic_share_click", it
                    )
                }
            }
        }
        shareLikeCommentView?.shareIcon?.setOnClickListener(shareClickListener)
        shareLikeCommentView?.shareCountText?.setOnClickListener(shareClickListener)

        // 3.点赞/评论点击
        shareLikeCommentView?.moreIcon?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                cardClickListener?.onMoreClick(v, data = timelineItem)
            }
        })
        // The comment count and comment icon share the same callback and the same comment events.
        shareLikeCommentView?.commentCountText?.setOnClickListener((object :
            ViewClickListener() {
            override fun onViewClick(v: View) {
                cardClickListener?.onCommentClick(v, data = timelineItem)

                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai_comment", it
                    )
                    trackUxaEvent(
                        "community_dynamic_comment_click", it
                    )
                }
            }
        }))
        shareLikeCommentView?.commentIcon?.setOnClickListener((object :
            ViewClickListener() {
            override fun onViewClick(v: View) {
                cardClickListener?.onCommentClick(v, data = timelineItem)

                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai_comment", it
                    )
                    trackUxaEvent(
                        "community_dynamic_comment_click", it
                    )
                }
            }
        }))

        // Routes the tap through likeButton so the like request and its tracking run in one place.
        shareLikeCommentView?.likeCountText?.setOnClickListener(object : ViewClickListener() {

            override fun onViewClick(v: View) {
                // 让真正执行点赞逻辑的按钮执行点击
                shareLikeCommentView?.likeButton?.performClick()
            }
        })


        shareLikeCommentView?.likeButton?.setEventListener(object : LikeEventListener {


            // Sends the like request with the card's page, item type and model. bindShareLikeData
            // runs again only when the request succeeds. The analytics below fire right away,
            // whatever the request's outcome.
            override fun onEvent(button: ImageView, isLike: Boolean) {
                timelineItem?.let { item ->
                    val itemType = item.itemType
                    DynamicLikeUtils.requestLike(
                        PageNameHelper.getPageNameByContext(context),
                        itemType,
                        timelineItem?.dynamicModel,
                        shareLikeCommentView?.likeButton,
                        shareLikeCommentView?.likeCountText
                    ) { isSuccess ->
                        if (isSuccess) {
                            bindShareLikeData()
                        }
                    }
                }
                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai_like", it
                    )
                    trackUxaEvent(
                        "community_dynamic_like_click", it
                    )
                }
            }

            override fun onAnimationStart(button: ImageView, isLike: Boolean) {
            }


            override fun onAnimationEnd(button: ImageView, isLike: Boolean) {
            }


        })

        // 4.评论区点击
        wonderfulCommentView?.setOnCommentViewClick(object :
            WonderfulCommentView.OnCommentViewClickListener {
            // Unlike the other handlers, the comment events here are reported only when a listener
            // is set.
            override fun onCommentClick() {
                cardClickListener?.let { listener ->
                    listener.onCommentClick(
                        wonderfulCommentView, data = timelineItem
                    )

                    timelineItem?.let {

                        trackUmengEvent(
                            "Um_Event_click_community_dongtai_comment", it
                        )
                        trackUxaEvent(
                            "community_dynamic_comment_click", it
                        )
                    }
                }
            }

            override fun onMoreClick() {
            }
        })

        // 5.整个卡片点击
        setOnClickListener(object : ViewClickListener() {
            // Receives taps on the card itself and, through performClick, taps on the title and
            // description.
            override fun onViewClick(v: View) {
                cardClickListener?.onItemClick(v, data = timelineItem)
                timelineItem?.let {

                    trackUmengEvent(
                        "Um_Event_click_community_dongtai", it
                    )
                    trackUxaEvent(
                        "community_dynamic_click", it
                    )
                }
            }
        })

        // 6.内容点击
        titleView?.setOnClickListener(object : ViewClickListener() {
            // Sends text taps to the card's own listener, so they count as a card click.
            override fun onViewClick(v: View) {
                performClick()
            }
        })
        descView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                performClick()
            }
        })

        // 7.用户点击
        userNameView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(view: View?) {
                // bind stores the author uid in the tag; with no tag, or a tag that is not a Long,
                // the tap does nothing.
                val uid = userNameView?.getTag() as? Long ?: return
                SchemeJumpUtils.jump(
                    context,
                    SchemeUrls.userProfile(uid)
                )
            }
        })

        // 8.抽奖点击
        lotteryView?.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                val data = timelineItem ?: return
                // The same cardType split as bind. A missing lottery id is passed to the router as
                // 0L.
                val lotteryId = if (cardType == 1) {
                    data.videoResp?.lotteryId
                } else {
                    data.imgTxtResp?.lotteryId
                }
                JumpManager.Companion.getInstance().getCommonRouter().jumpToLotteryDetail(
                    context,
                    lotteryId ?: 0L
                )
            }
        })
    }

    /**
     * Binds the follow state to the share/like bar with attentionListener; an item without
     * dynamicModel is skipped.
     */
    private fun bindShareLikeData() {
        val model = timelineItem?.dynamicModel ?: return
        shareLikeCommentView?.bindAttentionData(model, attentionListener)
    }

    private fun updateLotteryIcon(lotteryStatus: Int?) {
        // Status 1 shows the wait drawable and 2 the complete drawable; null or any other value
        // hides the icon.
        when (lotteryStatus) {
            1 -> {
                lotteryView?.visibility = VISIBLE
                lotteryView?.setImageResource(R.drawable.base_icon_lottery_wait_big)
            }

            2 -> {
                lotteryView?.visibility = VISIBLE
                lotteryView?.setImageResource(R.drawable.base_icon_lottery_complete_big)
            }

            else -> {
                lotteryView?.visibility = GONE
            }
        }
    }

    /**
     * The interaction card shows only when the user exists and has a cardResp; otherwise it is
     * GONE.
     */
    private fun setInteractionCardData(userResp: DataLogin?) {
        if (userResp == null || userResp.cardResp == null) {
            interactionCardView?.visibility = GONE
        } else {
            interactionCardView?.visibility = VISIBLE
            interactionCardView?.setData(userResp)
        }
    }

    /**
     * Reads the current visibilities, so call it after bind, setDifferentTypeView or
     * setContainerHidden. The margin is 10dp when both the extra container and the description are
     * GONE, and 12dp otherwise; with oneDp of 3 that is 30 or 36 pixels.
     */
    fun setGodMarginTop() {
        val isDifferentTypeViewHidden = differentTypeContainer?.visibility == GONE
        val isDescHidden = descView?.visibility == GONE
        val marginDp =
            if (isDifferentTypeViewHidden && isDescHidden) 10 else 12
        // The cast assumes wonderfulCommentView exists with LinearLayout params; otherwise it
        // throws.
        val layoutParams: LinearLayout.LayoutParams =
            wonderfulCommentView?.layoutParams
                    as LinearLayout.LayoutParams

        layoutParams.topMargin = marginDp * DensityUtils.oneDp
    }

    /**
     * Fills the featured comments and the share/like/comment bar from dynamicModel. A null item or
     * model returns without touching either view.
     */
    fun bindComments(item: TimelineItemResp?) {
        if (item == null) return

        val model = item.dynamicModel ?: return

        // 1️⃣ 精彩评论
        wonderfulCommentView?.setData(
            model.godCommentRespList
        )

        shareLikeCommentView?.setData(model)
    }

    /**
     * Updates only the favorite state of the drama view; a null drama is ignored.
     */
    fun bindDramaFavorite(dataRadioDrama: DataRadioDrama?) {
        dataRadioDrama?.let {
            dramaView?.updateFavoriteState(it.radioDramaId, it.isFavorite)
        }
    }

    fun bind(
        item: TimelineItemResp?, cardType: Int
    ) {
        // Both fields are stored before the null check, so bind(null) still clears the state the
        // click handlers read.
        timelineItem = item
        this.cardType = cardType

        if (item == null) return

        // ✅ 圈子
        ImageLoader.getInstance()
            .loadImage(
                iconView,
                item.tagResp?.coverPicUrl,
                R.drawable.bg_placeholder_94_53,
                coverWidth,
                coverHeight
            )
        // setText hides the group name when it is null or empty.
        setText(
            groupNameView,
            item.tagResp?.name
        )

        bindComments(
            item
        )

        // ✅ 话题
        topicView?.setData(item)

        when (cardType) {
            1 -> {
                dramaView?.setData(
                    item
                )
                val v = item.videoResp
                titleView?.setSourceText(
                    v?.title
                )
                descView?.setSourceText(
                    normalizeDesc(
                        v?.introduce
                    )
                )
                userNameView?.text = item
                    .videoResp?.userResp?.nickname
                // Read back by the user name click handler as the profile uid.
                userNameView?.tag = item
                    .videoResp?.userResp?.uid
                identityView?.bindUserInfo(
                    v?.userResp, false
                )
                setInteractionCardData(
                    v?.userResp
                )

                updateLotteryIcon(
                    v?.lotteryStatus
                )
            }

            // Types 2 and 3 are handled the same way. Other types set only the shared group,
            // comment and topic fields.
            2, 3 -> {
                dramaView?.setData(
                    item
                )

                val imgTxt = item.imgTxtResp
                titleView?.setSourceText(
                    imgTxt?.title
                )
                descView?.setSourceText(

                    normalizeDesc(
                        imgTxt?.introduce
                    )
                )
                userNameView?.text = imgTxt?.userResp?.nickname
                userNameView?.tag = imgTxt?.userResp?.uid
                identityView?.bindUserInfo(
                    imgTxt?.userResp, false
                )
                setInteractionCardData(
                    imgTxt?.userResp
                )
                updateLotteryIcon(
                    imgTxt?.lotteryStatus
                )
            }
        }
    }

    /**
     * A null or empty value sets the view to GONE instead of showing blank text.
     */
    fun setText(
        contentView: TextView?,
        value: CharSequence?
    ) {
        if (TextUtils.isEmpty(value)) {
            contentView?.visibility = GONE
        } else {
            contentView?.visibility = VISIBLE
            contentView?.text = value
        }
    }

    /**
     * groupID is always sent, as "null" when the tag id is missing. dynamicId is added only when
     * positive; for example, group 7 with dynamic id 0 sends just groupID "7".
     */
    fun trackUmengEvent(
        event_key: String, data: TimelineItemResp
    ) {
        val groupId = data.tagResp?.id
        val dynamicId = data.dynamicModel?.id
        val hashMap = HashMap<String, String>(
            2
        )
        hashMap["Um_Key_groupID"] = "$groupId"
        if (dynamicId != null && dynamicId > 0L) {
            hashMap["Um_Key_dynamicId"] = "$dynamicId"
        }
        UmengEventReporter.onEvent(
            context, event_key, hashMap
        )
    }

    /**
     * Builds the content map from the item and the logged-in user, then reports the event under
     * "consume" at level "1" with item_source and an empty social_status as extra params. Missing
     * ids are rendered as the text "null".
     */
    fun trackUxaEvent(
        uxaEventKey: String,
        data: TimelineItemResp
    ) {
        val userInfo = ServiceFactory.Companion.getInstance()
            .getAccountService()
            .getLoginUser()

        val userMapContent: MutableMap<String, String> =
            HashMap()

        //接入UXA埋点  共有字段上报 -------------- start ----------------
        //需要在此处上报的字段包括: 动态、圈子、广播剧、用户等相关字段， id【数值型】
        userMapContent["dynamic_type"] = "1"
        userMapContent["biz_type"] = "" + data.bizType
        userMapContent["dynamic"] = "${data.dynamicModel?.id}"
        userMapContent["user"] = "${data.dynamicModel?.userResp?.id}"
        userMapContent["group"] = "${data.tagResp?.id}"
        // The radio field is a positive audio id or ""; a zero or negative id gives "".
        userMapContent["radio"] =
            data.audioResp?.id
                ?.takeIf {
                    it > 0
                }
                ?.toString()
                ?: ""

        // member_type is added only when there is a logged-in user.
        userInfo?.let {
            userMapContent["member_type"] = "" + it.memberType
        }

        val content = data.imgTxtResp

        val drama = content?.bindDramaResp

        // The bound drama's bizType overrides the item's only when it is positive: item 2 with
        // drama 5 reports "5", and with drama 0 it stays "2".
        if (drama != null && drama.bizType > 0) {
            userMapContent["biz_type"] = "" + drama.bizType
        }

        val userHashMap: MutableMap<String, String> =
            HashMap(2)
        userHashMap["item_source"] = "" + data.itemSource

        userHashMap["social_status"] = ""
        //接入UXA埋点  共有字段上报 -------------- end ----------------
        UxaEventReporter.getInstance()
            .createEvent(
                context,
                "consume",
                uxaEventKey
            )
            .setLevel(
                "1"
            )
            .setContentParams(
                userMapContent
            )
            .setExtraParams(userHashMap).report()
    }

    // ============ 对外开放设置 ============
    fun setCardClickListener(
        cardClickListener: CardClickListener?
    ) {
        // No click handlers exist until this runs. Passing null still wires them, and each tap
        // then reports its analytics without a callback.
        this.cardClickListener = cardClickListener
        this.bindClickListeners()
    }

    /**
     * With a null config, only dramaView.setColorConfig(null) runs, and the other views keep their
     * current colors.
     */
    fun setColorConfig(
        config: ColorConfig?
    ) {
        config?.applyTextColor(
            groupNameView, config.primaryTextColor()
        )

        config?.applyTextColor(
            titleView, config.primaryTextColor()
        )

        config?.applyTextColor(
            descView,
            config.secondaryTextColor()
        )


        // 话题
        config?.applyTextColor(topicView, config.topicTextColor())

        if (config != null) {
            wonderfulCommentView?.setColorConfig(
                config.secondaryTextColor(),
                config.commentBackgroundColor()
            )

            shareLikeCommentView?.setColorConfig(
                config.primaryTextColor(),
                config.countTextColor(),
                config.shareIconColor(),
                config.commentIconColor(),
                config.likeIconColor()
            )
        }

        dramaView?.setColorConfig(config)

        config?.applyBackgroundColor(dividerView, config.dividerColor())
    }


    /**
     * Only records the view; unlike the two-argument overload, it does not add it to the container
     * or change visibility.
     */
    fun setDifferentTypeView(
        differentTypeView: View?
    ) {
        this.differentTypeView = differentTypeView
    }

    /**
     * Replaces whatever the container held and shows it; a null view leaves both the container and
     * the stored reference unchanged.
     */
    fun setDifferentTypeView(
        differentView: View?, params: FrameLayout.LayoutParams?
    ) {
        if (differentView != null) {
            this.differentTypeView = differentView
            differentTypeContainer?.visibility = VISIBLE
            differentTypeContainer?.removeAllViews()
            differentTypeContainer?.addView(
                differentView, params
            )
        }
    }

    fun getDifferentTypeView(): View? {
        return differentTypeView
    }

    /**
     * Changes the visibility that setGodMarginTop checks, so call setGodMarginTop afterwards if
     * the margin should follow.
     */
    fun setContainerHidden(hidden: Boolean) {
        differentTypeContainer?.visibility = if (hidden) GONE else VISIBLE
    }


}
