/*
 * Shows one matched co-host user in a PK room: avatar, nickname, a nickname background chosen by
 * PK level, a follow button, a voice-state icon and a speaking ripple. Subclasses supply the
 * layout and player-PK details. The constructor reads the left-style attribute first, then
 * inflates and wires the child views. setUserInfo binds a user and records the ids and room id
 * that the click handler and follow callback read later; clearUserInfo resets those ids so the
 * next bind is not skipped. Clicks and follow changes are forwarded to userCallback, and nothing
 * is forwarded while no room id is bound.
 */
package com.solrino.room.pk.part.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.GradientDrawableFactory
import com.solrino.data.pk.DataPlayerPkInfo
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.liveinteract.gridcard.GridCardCallback
import com.solrino.room.pk.data.DataPkUserInfo
import com.solrino.room.pk.part.PkSettingsCache
import com.solrino.room.usercard.UserCardManager
import com.solrino.room.view.PKAttentionView
import com.solrino.room.view.SoundRippleView
import com.solrino.sharedbox.dynamic.DynamicEvent
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.identify.avatar.AvatarImageView
import app.eventbus.EventBusHelper
import app.log.AppLogger

/**
 * 匹配联麦用户个人信息.
 */
abstract class MatchConnectUserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Bound user and room; set only through setUserInfo and cleared by clearUserInfo, and read by
     * the click listener and follow callback.
     */
    var showDataInfo: DataPkUserInfo? = null
        private set
    var showDataRoomId: Long? = null
        private set
    var ivAvatar: AvatarImageView? = null
    /**
     * Id of the bound user, -1 while unbound; setUserInfo compares it with hostUid to skip
     * rebinding the same pair.
     */
    var uid = -1L
    private var hostUid = -1L
    private var leftStyle = false
    var userCallback: GridCardCallback? = null

    private var soundRippleView: SoundRippleView? = null
    private var ivVoice: ImageView? = null
    private var ivNicknameBg: ImageView? = null
    private var tvNickname: TextView? = null
    private var followView: PKAttentionView? = null

    private var ourHost = false

    /**
     * Created on first access, which is bindClickListeners during init; one instance serves the
     * avatar, nickname and voice icon.
     */
    private val onClickListener by lazy {
        ClickListener(this)
    }

    abstract fun getLayoutResId(leftStyle: Boolean): Int

    init {
        // Must run before inflation because getLayoutResId reads leftStyle; without it every
        // instance would get the non-left layout.
        initAttributes(context, attrs, defStyleAttr)
        View.inflate(context, getLayoutResId(leftStyle), this)
        soundRippleView = findViewById(R.id.srv_sound)
        ivAvatar = findViewById(R.id.iv_avatar)
        ivVoice = findViewById(R.id.iv_voice)
        ivNicknameBg = findViewById(R.id.iv_nickname_bg)
        tvNickname = findViewById(R.id.tv_nickname)
        followView = findViewById(R.id.tv_follow)
        initViews()
        bindClickListeners()
        // The voice icon background is built in code rather than by the layout.
        ivVoice?.background = GradientDrawableFactory.createGradientDrawable(
            1,
            ResourceUtils.getColor(R.color.color_66000000)
        )
    }

    abstract fun initViews()

    /**
     * Leaves leftStyle false when no attributes are given, as in code-created views.
     */
    fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.MatchConnectUserView, defStyleAttr, 0
            )
            leftStyle = typedArray.getBoolean(R.styleable.MatchConnectUserView_mcuv_is_left_style, false)
            typedArray.recycle()
        }
    }

    private fun bindClickListeners() {
        ivAvatar?.setOnClickListener(onClickListener)
        tvNickname?.setOnClickListener(onClickListener)
        // A follow state change posts a sticky DynamicEvent only for our host, carrying the bound
        // user's id or 0 if none is bound, and is always forwarded to onUserMuted; closing the
        // card is forwarded to onUserSelected.
        followView?.setRequestFollowCallback(object : UserCardManager.CardStateCallback {
            override fun onStateChanged(state: Boolean) {
                if (isOurHost()) {
                    DynamicEvent().apply {
                        setFollowed(state)
                        setType(100)
                        setUid(showDataInfo?.id ?: 0L)
                        setFromPk(true)
                        setContentType(DynamicEvent.ContentType.ContentTypeFollow)
                        EventBusHelper.postSticky(this)
                    }
                }
                userCallback?.onUserMuted(showDataInfo, state)
            }

            override fun onClose() {
                userCallback?.onUserSelected(showDataInfo)
            }
        })
        ivVoice?.setOnClickListener(onClickListener)
    }

    /**
     * 设置声绘状态.
     */
    fun setAvatarSpeakStatus(isSpeaking: Boolean) {
        if (isSpeaking) {
            soundRippleView?.requestStart()
        } else {
            soundRippleView?.requestStop()
        }
    }

    /**
     * 设置头像状态.
     */
    fun setAvatarViewConfig(configAction: (AvatarImageView) -> Unit) {
        ivAvatar?.let { configAction(it) }
    }


    /**
     * Only updates the flag; the layout inflated in init is not replaced.
     */
    fun setLeftStyle(leftStyle: Boolean) {
        this.leftStyle = leftStyle
    }

    fun isLeftStyle(): Boolean {
        return leftStyle
    }

    /**
     * A muted user hides the icon entirely; otherwise the icon is shown, with the sound-off
     * drawable when isMes is true and the sound-on drawable when it is false.
     */
    fun setMuteState(isMuted: Boolean, isMes: Boolean) {
        if (isMuted) {
            ivVoice?.let { ViewUtils.setGoneIfNeeded(it) }
        } else {
            ivVoice?.let {
                ViewUtils.setVisibleIfNeeded(it)
                if (isMes) {
                    it.setImageResource(R.drawable.live_icon_sound_off)
                } else {
                    it.setImageResource(R.drawable.live_icon_sound_on)
                }
            }
        }
    }

    fun setOurHost(ourHost: Boolean) {
        this.ourHost = ourHost
    }

    fun isOurHost(): Boolean {
        return ourHost
    }

    /**
     * 设置用户信息.
     */
    @Suppress("CyclomaticComplexMethod")
    fun setUserInfo(
        pkLevel: Int,
        data: DataPkUserInfo?,
        roomId: Long?,
        ourHost: Boolean = false,
        isFollowed: Boolean = false,
        hideFollow: Boolean = false,
        hostUid: Long,
        isPlayerPk: Boolean,
        dataPlayerPkInfo: DataPlayerPkInfo?,
    ) {
        // A null user leaves everything unchanged, including the previous binding.
        if (data == null) {
            return
        }
        val id = data.id
        // Rebinding is skipped only when both the host and the user match positive ids already
        // bound, so the first call always binds. clearUserInfo resets uid and hostUid, so the
        // next call after it binds again.
        if (this.hostUid > 0 && this.hostUid == hostUid && this.uid > 0 && this.uid == id) {
            return
        }
        // The bound state is stored before the views are filled, so clicks made afterwards use the
        // new user and room.
        uid = id
        this.hostUid = hostUid
        this.ourHost = ourHost
        showDataRoomId = roomId
        showDataInfo = data
        // The avatar view takes a DataLogin, so the PK user fields are copied into a new one.
        val dataLogin = DataLogin()
        dataLogin.nickname = data.nickname
        dataLogin.headPortraitUrl = data.headPortraitUrl
        dataLogin.gender = data.gender
        dataLogin.id = id
        ivAvatar?.setData(dataLogin)
        tvNickname?.text = dataLogin.nickname
        val pkPanelColor = PkSettingsCache.getPkPanelColor(pkLevel)
        // When no panel colour is cached for pkLevel, the nickname background is not reloaded and
        // keeps its previous image.
        pkPanelColor?.let {
            UxinImageLoader.getInstance().displayWithOptions(ivNicknameBg, it.nicknameBgUrl, ImageLoadOptions.create().setResizeHeightDp(35).enableOriginalSize())
        }
        // Either flag hides the follow view. Otherwise isFollowed is false here, so the view is
        // marked not followed for this user's id.
        if (hideFollow || isFollowed) {
            followView?.let {
                ViewUtils.hide(it)
            }
        } else {
            updateFollowStatus(isFollowed, id)
        }
        // Runs only on a real rebind; the duplicate-pair early return above skips it.
        setPlayerPkInfo(isPlayerPk, dataPlayerPkInfo)
    }

    abstract fun setPlayerPkInfo(isPlayerPk: Boolean, dataPlayerPkInfo: DataPlayerPkInfo?)

    /**
     * Resets only the stored state and leaves the views and ourHost as they are. Because the click
     * handler needs a room id, clicks do nothing until the next setUserInfo.
     */
    fun clearUserInfo() {
        showDataInfo = null
        showDataRoomId = null
        uid = -1L
        hostUid = -1L
    }

    /**
     * 更新关注状态.
     */
    fun updateFollowStatus(state: Boolean, id: Long) {
        followView?.setFollowed(state, id)
    }

    /**
     * 更新本地用户主播的关注状态.
     */
    fun updateLocalHostAnchorStatus(followed: Boolean, hostUid: Long) {
        AppLogger.liveInfo("updateLocalHostAnchorStatus: followAnchorStatus = $followed, hostUid = $hostUid, id = ${showDataInfo?.id}")
        if (showDataInfo?.id == hostUid) {
            followView?.setFollowed(followed, hostUid)
        }
    }

    class ClickListener(
        private val matchConnectUserView: MatchConnectUserView,
    ) : DebouncedClickListener() {
        /**
         * Each branch needs a bound room id and returns silently without one. The avatar goes to
         * onUserClicked, the nickname to onUserLinked and the voice icon to onUserRemoved.
         */
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_avatar -> {
                    val roomId = matchConnectUserView.showDataRoomId ?: return
                    matchConnectUserView.userCallback?.onUserClicked(
                        matchConnectUserView.showDataInfo,
                        roomId
                    )
                }

                R.id.tv_nickname -> {
                    val roomId = matchConnectUserView.showDataRoomId ?: return
                    matchConnectUserView.userCallback?.onUserLinked(
                        matchConnectUserView.showDataInfo,
                        roomId
                    )
                }

                R.id.iv_voice -> {
                    val roomId = matchConnectUserView.showDataRoomId ?: return
                    matchConnectUserView.userCallback?.onUserRemoved(
                        matchConnectUserView.showDataInfo,
                        roomId
                    )
                }
            }
        }
    }
}
