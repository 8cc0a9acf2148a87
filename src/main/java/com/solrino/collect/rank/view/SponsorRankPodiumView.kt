/*
 * Lays out the top three sponsors, each in a slot made of a container, an avatar and a
 * SponsorPodiumCardView. setData hides the whole view for an empty list, binds the slots in order
 * and makes slots past the list's end invisible. Each bound container stores the user's uid in its
 * tag and uses this view as its click listener. onClick accepts only the three container ids, and
 * dispatchItemClick reads the tag back and passes the uid to OnRankItemClickListener. The view
 * also implements ClickHandler, with the same guard, level and medal routing as the card.
 */
package com.solrino.collect.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.config7.SchemeUrls
import app.feed.ClickHandler
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import skin.support.widget.SkinCompatLinearLayout

/**
 * 贡助王前三名的用户信息卡片View
 */
class SponsorRankPodiumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : SkinCompatLinearLayout(context, attrs, defStyleAttr), ClickHandler,
    View.OnClickListener {
    private var firstContainer: View? = null
    private var secondContainer: View? = null
    private var thirdContainer: View? = null

    private var firstAvatar: AvatarImageView? = null
    private var secondAvatar: AvatarImageView? = null
    private var thirdAvatar: AvatarImageView? = null

    private var firstCard: SponsorPodiumCardView? = null
    private var secondCard: SponsorPodiumCardView? = null
    private var thirdCard: SponsorPodiumCardView? = null

    /**
     * This stays null when the view is built through the XML constructors; taps on the slots are
     * then ignored.
     */
    private var listener: OnRankItemClickListener? = null

    /**
     * Kotlin runs the init block as part of the primary constructor, so the layout is inflated and
     * the views are looked up before the listener is assigned.
     */
    constructor(context: Context, listener: OnRankItemClickListener?) : this(
        context,
        null,
        0,
    ) {
        this.listener = listener
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.rank_view_sponsor_rank_podium, this, true)
        initView()
    }

    private fun initView() {
        firstContainer = findViewById(R.id.rl_rank_first)
        secondContainer = findViewById(R.id.rl_rank_second)
        thirdContainer = findViewById(R.id.rl_rank_third)

        firstAvatar = findViewById(R.id.iv_avatar_rank_first)
        secondAvatar = findViewById(R.id.iv_avatar_rank_second)
        thirdAvatar = findViewById(R.id.iv_avatar_rank_third)

        firstCard = findViewById(R.id.card_info_rank_first)
        secondCard = findViewById(R.id.card_info_rank_second)
        thirdCard = findViewById(R.id.card_info_rank_third)
    }

    /**
     * Only the first three entries are used. With two items the first two slots are bound and the
     * third is hidden; with one item both the second and third slots are hidden.
     */
    fun setData(list: List<DataLogin>) {
        if (list.isEmpty()) {
            // Returning here leaves each slot's previous binding as it was, hidden inside the gone
            // parent.
            ViewUtils.hide(this)
            return
        } else {
            ViewUtils.show(this)
        }
        bindRankItem(list[0], firstContainer, firstAvatar, firstCard)
        if (list.size >= 2) {
            bindRankItem(list[1], secondContainer, secondAvatar, secondCard)
        } else {
            secondContainer?.setVisibility(INVISIBLE)
            thirdContainer?.setVisibility(INVISIBLE)
            // Returning here skips the third-slot check, since that slot has already been hidden.
            return
        }
        if (list.size >= 3) {
            bindRankItem(list[2], thirdContainer, thirdAvatar, thirdCard)
        } else {
            // INVISIBLE keeps the slot's space, so the first two slots keep their positions.
            thirdContainer?.setVisibility(INVISIBLE)
        }
    }

    private fun bindRankItem(
        dataLogin: DataLogin,
        container: View?,
        avatar: AvatarImageView?,
        card: SponsorPodiumCardView?,
    ) {
        // Visibility is reset because an earlier setData call with a shorter list may have hidden
        // this slot.
        container?.visibility = VISIBLE
        // dispatchItemClick forwards a tap only when this tag is a Long.
        container?.tag = dataLogin.getUid()
        card?.bindData(dataLogin)
        avatar?.setData(dataLogin)
        container?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val id = (if (v == null) null else v!!.getId())
        // All three branches do the same thing; the check only limits dispatch to the podium
        // containers.
        if (id != null && id == R.id.rl_rank_first) {
            dispatchItemClick(v)
        } else if (id != null && id == R.id.rl_rank_second) {
            dispatchItemClick(v)
        } else if (id != null && id == R.id.rl_rank_third) {
            dispatchItemClick(v)
        }
    }

    override fun onKClick() {}

    override fun onGuardGroupClick(guardId: Long) {
        val context = getContext()
        if (context != null) {
            val liveJumpService = JumpServiceLocator.getInstance().liveJumpService
            liveJumpService.jumpToGuardGroupByAll(context, guardId, false, -1)
        }
    }

    override fun onLevelClick(uid: Long) {
        val context = getContext()
        if (context != null) {
            RouteUtils.openUrl(context, SchemeUrls.userLevelCenterUrl(uid))
        }
    }

    override fun onMedalClick(context: Context?, dataLogin: DataLogin?) {
        if (context != null && dataLogin != null) {
            RouteUtils.openUrl(
                context,
                SchemeUrls.userMedalListUrl(dataLogin.getId(), dataLogin.getNickname()),
            )
        }
    }

    /**
     * 接收点击事件,并且分发点击事件
     */
    private fun dispatchItemClick(view: View?) {
        // A null view, a missing or non-Long tag, or a null listener ends the tap without any
        // callback.
        view?.let {
            val tag: Any? = it.getTag()
            if (tag != null && tag is Long) {
                if (listener != null) {
                    listener?.onRankUserClick(tag.toLong())
                }
            }
        }
    }

    /**
     * 贡助王前三名点击事件接口
     */
    interface OnRankItemClickListener {
        /**
         * 贡助王前三名点击事件
         *
         * @param uid 用户id
         */
        fun onRankUserClick(uid: Long)
    }
}
