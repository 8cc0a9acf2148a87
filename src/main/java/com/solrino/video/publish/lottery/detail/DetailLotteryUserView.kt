/*
 * Shows one participant row of a lottery detail list: avatar, nickname, a chat button for the
 * owner, and either a divider or a different bottom background depending on whether the row is
 * last. A single debounced listener serves both clickable views. The avatar opens the user's
 * profile. The chat button checks login, records an analytics event and opens the chat panel from
 * the hosting Activity.
 */
package com.solrino.video.publish.lottery.detail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import account.GiftPanelLauncher
import account.ServiceHub
import com.solrino.collect.login.visitor.VisitorLoginGuard
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.common.utils.RouteUtils
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.video.R
import app.config7.SchemeUrls
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class DetailLotteryUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {
    private var nameView: TextView? = null
    private var talkView: TextView? = null
    private var headView: AvatarImageView? = null
    private var lineView: View? = null
    var mData: DetailLotteryItem? = null
    var mUserData: DataLogin? = null

    /**
     * Dispatches on the clicked view's id; any id other than the avatar's or the chat button's is
     * ignored.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_head -> {
                    // mUserData is read when the click happens, so the profile opened is the one
                    // from the latest setData call.
                    if (mUserData != null) {
                        RouteUtils.openScheme(context, SchemeUrls.userInfoUrl(mUserData!!.uid))
                    }
                }
                R.id.tv_talk -> {
                    onTalkClick()
                }
                else -> {}
            }
        }
    }

    init {
        initView()
    }
    private fun initView(){
        inflate(context, R.layout.video_detail_lottery_user_view, this)
        nameView = findViewById(R.id.tv_name)
        talkView = findViewById(R.id.tv_talk)
        headView = findViewById(R.id.iv_head)
        lineView = findViewById(R.id.view_line)
        talkView?.setOnClickListener(clickListener)
        headView?.setOnClickListener(clickListener)
    }

    private fun trackChatClick() {
        val eventParams: MutableMap<String, String> = HashMap(2)
        // String.valueOf takes the value as an Object here, so a null item or id is sent as the
        // text "null".
        eventParams["lotteryId"] = java.lang.String.valueOf(mData?.getLotteryId())
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context,
            "default",
            "click_raffle_private_message"
        ).setEventType("1").setParams(eventParams).build()
    }

    private fun onTalkClick() {
        // A true result ends the click before anything is tracked or opened.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return
        }
        // The panel is launched from an Activity, so a view whose context is not an Activity, or
        // one with no bound user, does nothing.
        if (mUserData == null || context !is Activity) {
            return
        }
        // Tracking runs only after every check has passed, so only clicks that go on to open the
        // panel are counted.
        trackChatClick()
        val chatService: GiftPanelLauncher = ServiceHub.getInstance().chatService
        chatService.showPanelFromActivity(
            context as Activity,
            "lottery_detail",
            mUserData!!.uid,
            mUserData!!.nickname,
            mUserData!!.isLetter()
        )
    }

    fun setData(data: DetailLotteryItem?) {
        // Unlike the header and tab views, there is no same-item check, so every call rebinds all
        // fields.
        mData = data
        mUserData = data?.getUser()
        // A null item hides the whole row and leaves its other views as they were.
        if(mData == null){
            visibility = View.GONE
            return
        }else{
            visibility = View.VISIBLE
        }
        // With no user data, the avatar and name keep whatever the previous item set.
        mUserData?.let {
            headView?.setData(it)
            headView?.setGenderInnerBorder(it.gender, DisplayUtils.dpToPxCached(2.5f))
            nameView?.text = it.nickname
        }
        if(mData != null && mData!!.isOwner()){
            talkView?.visibility = View.VISIBLE
        }else{
            talkView?.visibility = View.GONE
        }
        // The last row drops its divider and uses a drawable background; every other row gets a
        // plain color and a visible divider.
        if(mData != null && mData!!.isLastItem()){
            lineView?.visibility = View.GONE
            setBackgroundResource(R.drawable.video_rect_skin_ffffff_cb9)
        }else{
            lineView?.visibility = View.VISIBLE
            setBackgroundResource(R.color.video_skin_color_FFFFFF)

        }
    }
}
