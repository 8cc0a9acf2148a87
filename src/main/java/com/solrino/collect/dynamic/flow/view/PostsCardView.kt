/*
 * Renders one timeline post as a card: a header with the avatar and name, title and description
 * text, a tag row, topic and bind views, a lottery badge, a slot for type-specific content, and a
 * share/like/comment bar. bindTimelineItem stores the item, type and position, then fills the
 * shared views and picks which response (video, image-text or audio) supplies the text, lottery
 * state and author. setCardClickListener installs listeners on every clickable child; they read
 * timelineItem, position and cardClickListener when tapped, so later binds change what a tap
 * reports. Liking can show a follow guide whose follow result goes back through attentionListener
 * to the shared action helper.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.app.StringUtils
import com.solrino.collect.R
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter
import com.solrino.collect.dynamic.card.CardCommonClickListener
import com.solrino.collect.dynamic.card.DynamicCardActions
import com.solrino.collect.dynamic.card.DynamicTopicView
import com.solrino.collect.dynamic.flow.CardStyle
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.collect.dynamic.flow.utils.DynamicThemeConfig
import com.solrino.collect.dynamic.flow.view.bindview.DynamicBindView
import com.solrino.collect.dynamic.util.DynamicLikeUtils
import com.solrino.collect.dynamic.view.AvatarLayout
import com.solrino.collect.dynamic.view.ShareLikeCommentView
import com.solrino.common.analytics.AnalyticsTracker
import com.solrino.data.group.DataGroup
import com.solrino.data.home.tag.DataBindDramaTag
import com.solrino.data.home.tag.DataPiaShowTag
import com.solrino.data.home.tag.DataTag
import com.solrino.data.video.DataVideoMusicTag
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.attention.AttentionButton
import com.solrino.ui.taglist.FlowTagLayout
import com.solrino.ui.taglist.TagListAdapter
import com.solrino.ui.view.CanCopyTextView
import com.solrino.unitydata.DataBindResp
import com.solrino.unitydata.TimelineItemResp
import app.feed.FeedPageType
import timeline2.ImageToggleListener
import ui.click.DebouncedClickListener
import app.appinit.AppResources
import skin.support.widget.SkinCompatLinearLayout
import kotlin.jvm.JvmOverloads

class PostsCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives follow-state changes from attentionListener and applies them to the current
     * timelineItem.
     */
    private val interactionHelper: CardCommonClickListener = DynamicCardActions()
    private var cardClickListener: TimelineItemListener? = null
    /**
     * Card identifier supplied by setCardClickListener; only the avatar click passes it on.
     */
    private var cardId = 0L

    private var avatarLayout: AvatarLayout? = null
    private var shareLikeCommentView: ShareLikeCommentView? = null
    private var titleView: CanCopyTextView? = null
    private var descView: CanCopyTextView? = null
    private var bindView: DynamicBindView? = null
    private var topicView: DynamicTopicView? = null
    private var lotteryIcon: ImageView? = null
    private var dividerView: View? = null
    private var differentTypeContainer: FrameLayout? = null
    private var tagLayout: FlowTagLayout? = null

    /**
     * Set once in init to 16dp converted to pixels with the application-wide context, not the
     * view's context.
     */
    private var horizontalPadding = 0
    var showTopLabel = false
    var requestName: String? = null
    var feedType: FeedPageType? = null
    var differentTypeView: View? = null
    /**
     * Adapter position from the last bind, passed to the group-title, avatar and whole-card
     * callbacks.
     */
    private var position = 0
    private var itemType: Int? = null

    var dynamicUi: TimelineFlowView? = null

    // 取消关注 点赞成功后同步状态
    private val attentionListener: AttentionButton.FollowCallback =
        object : AttentionButton.FollowCallback {
            override fun onFollowStatusChanged(isFollow: Boolean, isFans: Boolean) {
                interactionHelper.setFollowState(isFollow, isFans, timelineItem)
                // Hides the follow guide after a delay of 1500 once the follow state has changed.
                shareLikeCommentView?.dismissFollowGuideAfter(1500)
            }

            override fun onFollowError(isFans: Boolean) {}
            override fun getRequestPage(): String {
                // Reports the analytics page id of the context that hosts this card.
                return AnalyticsTracker.getPageId(context)
            }
        }

    private var timelineItem: TimelineItemResp? = null

    /**
     * Inflates the layout with this view as parent, caches each child by id, and registers with
     * the skin library so theme changes can reach this view.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.group_item_square_card, this)
        orientation = VERTICAL
        avatarLayout = findViewById(R.id.group_item_user_layout)
        titleView = findViewById(R.id.tv_square_title)
        descView = findViewById(R.id.tv_square_desc)
        bindView = findViewById(R.id.dynamic_bind_view)
        lotteryIcon = findViewById(R.id.iv_lottery)
        shareLikeCommentView = findViewById(R.id.share_like_comment_view)
        differentTypeContainer = findViewById(R.id.different_type_container)
        dividerView = findViewById(R.id.item_divider)
        topicView = findViewById(R.id.tv_topic)
        tagLayout = findViewById(R.id.dynamic_flow_tags)
        horizontalPadding = DensityUtils.dp2px(AppResources.getInstance().context, 16f)
        skin.support.SkinCompat.register(context, this)
    }

    /**
     * Appends a drama tag of type -6 to the end of tags, but only for the five listed feed types
     * and only when the bind response has a bindDramaResp; otherwise tags is left as it is.
     */
    private fun addBindDramaTag(model: DataBindResp?, tags: MutableList<DataTag>) {
        if (feedType == FeedPageType.DYNAMIC ||
            feedType == FeedPageType.MINE ||
            feedType == FeedPageType.USER_INFO ||
            feedType == FeedPageType.GROUP_DETAILS_DYNAMIC_NEW ||
            feedType == FeedPageType.GROUP_DETAILS_DYNAMIC_HOT
        ) {
            model?.bindDramaResp?.let { drama ->
                val bindDramaTag = DataBindDramaTag()
                bindDramaTag.bizType = drama.bizType
                bindDramaTag.type = -6
                bindDramaTag.radioDramaId = drama.radioDramaId
                bindDramaTag.radioDramaCover = drama.coverPic
                bindDramaTag.radioDramaTitle = drama.title
                tags.add(bindDramaTag)
            }
        }
    }

    /**
     * Builds the tag list in this order: the dynamic model's own tags, then, for video items only,
     * at most one tag put in front. Example: a video with bizType 4, theme title "T" and tagList
     * [A, B] gives [pia-show "T", A, B]. bizType 12 with a non-blank music title gives [music, A,
     * B] instead. Any other bizType leaves [A, B]. A null item or null dynamicModel gives an empty
     * list, and so does a video item whose dynamicModel is null.
     */
    private fun buildTags(model: TimelineItemResp?): MutableList<DataTag> {
        val tags = mutableListOf<DataTag>()
        if (model == null) {
            return tags
        }
        val dynamicModel = model.dynamicModel ?: return tags
        dynamicModel.tagList?.let { tags.addAll(it) }

        if (!model.isItemTypeVideo) {
            return tags
        }
        val videoResp = model.videoResp ?: return tags
        val theme = videoResp.themeResp
        val musicResp = videoResp.materialResp

        // 在头部插入数据
        if (videoResp.bizType == 4 && !StringUtils.isBlank(theme?.title)) {
            tags.add(0, DataPiaShowTag().apply {
                type = -2
                name = theme.title
                piaShowId = theme.id
            })
        } else if (videoResp.bizType == 12 && !StringUtils.isBlank(musicResp?.titleWithNickname)) {
            tags.add(0, DataVideoMusicTag().apply {
                type = -3
                name = musicResp.titleWithNickname
                materialId = musicResp.id
            })
        }

        return tags
    }

    /**
     * Each listener reads the fields when it is clicked, so calling this again only replaces the
     * listeners and does not capture old data. The share, more, comment and like callbacks always
     * pass 0 as their position argument.
     */
    private fun bindClickListeners() {
        // 分组来源跳转
        avatarLayout?.comeFromContent?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Uses the first tag of the dynamic model as the group the post came from; nothing
                // is reported when the list is empty or null.
                timelineItem?.dynamicModel?.tagList?.firstOrNull()
                    ?.let { it as DataGroup }
                    ?.let {
                        cardClickListener?.onGroupTitleClick(it.id, timelineItem, position)
                    }
            }
        })

        avatarLayout?.nameView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // In the MINE and USER_INFO feeds the name and avatar taps do nothing.
                if (feedType != FeedPageType.MINE &&
                    feedType != FeedPageType.USER_INFO
                ) {
                    cardClickListener?.onItemClick(v, timelineItem)
                }
            }
        })

        avatarLayout?.avatarView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (feedType != FeedPageType.MINE &&
                    feedType != FeedPageType.USER_INFO
                ) {
                    cardClickListener?.onAvatarClick(v, position, timelineItem, cardId, 0L)
                }
            }
        })

        shareLikeCommentView?.let {
            val shareClickListener = object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    cardClickListener?.onShareClick(v, 0, timelineItem)
                }
            }
            it.shareIcon?.setOnClickListener(shareClickListener)
            it.shareCountText?.setOnClickListener(shareClickListener)
            it.moreIcon?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    cardClickListener?.onMoreClick(v, 0, timelineItem)
                }
            })
            val commentClickListener = object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    cardClickListener?.onCommentClick(v, 0, timelineItem)
                }
            }
            it.commentCountText?.setOnClickListener(commentClickListener)
            it.commentIcon?.setOnClickListener(commentClickListener)
            // Tapping the like count runs the same path as tapping the like button.
            it.likeCountText?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    it.likeButton?.performClick()
                }
            })
            it.likeButton?.setEventListener(object : ImageToggleListener {
                // Asks DynamicLikeUtils to toggle the like on the current item, updating the
                // button and the count text. When the result is liked, bindDynamicModel attaches
                // the follow guide. The host's onLikeClick is called right after the request
                // starts and does not wait for that result; it is skipped only when no listener is
                // set.
                override fun setLiked(button: ImageView, isLiked: Boolean) {
                    timelineItem?.let { item ->
                        DynamicLikeUtils.toggleContentLike(
                            AnalyticsTracker.getPageId(context),
                            item.getItemType(),
                            item.dynamicModel,
                            it.likeButton,
                            it.likeCountText
                        ) { isLiked ->
                            if (isLiked) {
                                bindDynamicModel()
                            }
                        }
                    }

                    cardClickListener?.onLikeClick(button, 0, timelineItem)
                }

                override fun setCollected(button: ImageView, isChecked: Boolean) {
                }

                override fun setFollowed(button: ImageView, isChecked: Boolean) {
                }
            })
        }

        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // Reports the tap on the whole card together with the item and position from the
                // last bind.
                cardClickListener?.onItemCardClick(v, timelineItem, position)
            }
        })
        titleView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                performClick()
            }
        })
        descView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                performClick()
            }
        })
        lotteryIcon?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                cardClickListener?.onCardClick(v, timelineItem)
            }
        })
    }

    /**
     * Fills the avatar header from the author data. The group source line is always turned on
     * here, and setBottomData reads timelineItem, so this must run after bindTimelineItem has
     * stored the item.
     */
    private fun setAvatarLayoutData(resp: DataLogin?) {
        avatarLayout?.setData(resp)
        // square广场显示分组
        avatarLayout?.setIsShowGroupFrom(true)
        avatarLayout?.setShowTopText(showTopLabel)
        avatarLayout?.setBottomData(timelineItem)
    }

    /**
     * Makes a new adapter on every bind and hides the tag row when buildTags returns nothing.
     */
    private fun setTagData(resp: TimelineItemResp?) {
        val tags: MutableList<DataTag> = buildTags(resp)
        if (tags.size > 0) {
            tagLayout?.isVisible = true
            // 设置标签数据
            val tagAdapter: TagListAdapter<DataTag> = DynamicTagAdapter(requestName)
            tagLayout?.setTagAdapter(tagAdapter)
            tagAdapter.setItems(tags)
        } else {
            tagLayout?.isVisible = false
        }
    }

    private fun setContentText(title: String?, desc: String?) {
        titleView?.setSourceText(title)
        descView?.setSourceText(normalizeText(desc))
    }

    // 含空行的文本去掉空行后重新拼接
    private fun normalizeText(desc: String?): String {
        if (desc.isNullOrEmpty()) return ""
        if (!desc.contains(PARAGRAPH_SEPARATOR)) return desc
        val textList = desc.replace("\r", "")
            .split("\n")
            .filter { !TextUtils.equals(it, "") }
        var content = StringBuilder()
        for (text in textList) {
            content.append(text)
            content.append("\n")
        }
        content = StringBuilder(content.toString().trim())
        return content.toString()
    }

    /**
     * Status 1 shows the waiting badge, 2 shows the completed badge, and null or any other value
     * hides the icon.
     */
    private fun setLotteryStatusIcon(lotteryStatus: Int?) {
        if (lotteryStatus != null && lotteryStatus == 1) {
            lotteryIcon?.visibility = View.VISIBLE
            lotteryIcon?.setImageResource(R.drawable.base_icon_lottery_wait_big)
        } else if (lotteryStatus != null && lotteryStatus == 2) {
            lotteryIcon?.visibility = View.VISIBLE
            lotteryIcon?.setImageResource(R.drawable.base_icon_lottery_complete_big)
        } else {
            lotteryIcon?.visibility = View.GONE
        }
    }

    /**
     * Attaches the follow guide to the bar for the current item; it does nothing if no item or
     * dynamic model is bound.
     */
    private fun bindDynamicModel() {
        val dynamicModel = timelineItem?.dynamicModel ?: return
        shareLikeCommentView?.bindFollowGuide(dynamicModel, attentionListener)
    }

    /**
     * Fills the share/like/comment bar from the dynamic model; a null item or model leaves the bar
     * unchanged.
     */
    fun setShareLikeCommentData(timelineItem: TimelineItemResp?) {
        val dynamicModel = timelineItem?.dynamicModel ?: return
        shareLikeCommentView?.setData(dynamicModel)
    }

    /**
     * The item, type and position are stored before the null check. With a null item, listeners
     * will report null, and the views keep the content of the previous bind. Type 1 reads
     * videoResp, types 2 and 3 read imgTxtResp, and type 4 reads audioResp. Any other value
     * updates only the bar, topic and bind view.
     */
    fun bindTimelineItem(timelineItem: TimelineItemResp?, itemType: Int, position: Int) {
        this.timelineItem = timelineItem
        this.itemType = itemType
        this.position = position
        if (timelineItem == null) return

        // 点赞 评论分享
        setShareLikeCommentData(timelineItem)

        // 话题
        topicView?.setData(timelineItem)

        bindView?.setData(timelineItem)

        // 业务数据
        when (itemType) {
            1 -> {
                val videoResp = timelineItem.videoResp
                setContentText(videoResp?.title, videoResp?.introduce)
                // 抽奖状态
                setLotteryStatusIcon(videoResp?.lotteryStatus)
                // 头像名字
                setAvatarLayoutData(videoResp?.userResp)
            }

            2,
            3 -> {
                val imgTxtResp = timelineItem.imgTxtResp
                setContentText(imgTxtResp?.title, imgTxtResp?.introduce)
                // 抽奖状态
                setLotteryStatusIcon(imgTxtResp?.lotteryStatus)
                // 头像名字
                setAvatarLayoutData(imgTxtResp?.userResp)
            }

            4 -> {
                val audioResp = timelineItem.audioResp
                setContentText(audioResp?.title, audioResp?.introduce)
                // 抽奖状态
                setLotteryStatusIcon(audioResp?.lotteryStatus)
                // 头像名字
                setAvatarLayoutData(audioResp?.userResp)
            }
            else -> {}
        }
    }

    fun setDividerVisible(visible: Boolean) {
        differentTypeContainer?.isVisible = !visible
    }


    /**
     * Must be called for taps to have any effect, because child listeners are only installed here
     * and not in init.
     */
    fun setCardClickListener(
        cardId: Long,
        cardClickListener: TimelineItemListener?,
    ) {
        this.cardId = cardId
        this.cardClickListener = cardClickListener
        bindClickListeners()
    }

    /**
     * Applies the theme only when dynamicUi is set, reports isLoadingMore as true and a CardStyle
     * config exists; otherwise the current colors stay.
     */
    fun setColorConfig() {
        val dynamicFlowUI = dynamicUi ?: return
        if (dynamicFlowUI.isLoadingMore()) {
            val style: CardStyle? = DynamicThemeConfig.getInstance().config
            if (style != null) {
                style.applyTextColor(titleView, style.getTitleSize())
                style.applyTextColor(descView, style.getAvatarSize())
                style.applyTextColor(topicView, style.getTitleSize())
                shareLikeCommentView?.setColorConfig(
                    style.getTitleSize(), style.getIconRes(),
                    style.getLikeCount(), style.getCommentCount(), style.getShareCount()
                )
                // 分割线
                style.applyBackgroundRes(dividerView, style.getImageRes())
                // 头像名字
                avatarLayout?.setColorConfig(style)
            }
        }
    }

    /**
     * A null view is ignored and the previous content stays. Otherwise the container is shown and
     * its children are replaced, so it holds only the latest view.
     */
    fun setDifferentTypeView(view: View?, layoutParams: FrameLayout.LayoutParams?) {
        if (view == null) return
        differentTypeView = view
        differentTypeContainer?.isVisible = true
        differentTypeContainer?.removeAllViews()
        differentTypeContainer?.addView(view, layoutParams)
    }

    /**
     * Hides the view for null or empty text; otherwise shows it and sets the text.
     */
    fun setText(view: TextView?, value: CharSequence?) {
        if (TextUtils.isEmpty(value)) {
            view?.visibility = GONE
        } else {
            view?.visibility = VISIBLE
            view?.text = value
        }
    }

    companion object {
        /**
         * A blank line between paragraphs; normalizeText only runs when the text contains it.
         */
        private const val PARAGRAPH_SEPARATOR = "\n\n"
        fun getSeparator(): String = PARAGRAPH_SEPARATOR
    }
}
