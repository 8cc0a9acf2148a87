/*
 * Shows a seat in a mic waiting list: an avatar, a name row and a description line. Each of the
 * three constructors inflates the same layout and caches the same four child views. setData is the
 * single entry point: it converts the mic bean into login data for the avatar, shows or hides the
 * name, and toggles the description from the caller's flags.
 */
package com.solrino.room.core.view.mic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.room.R
import com.solrino.room.network.data.DataMicBean
import com.solrino.sharedbox.identify.avatar.AvatarImageView

/**
 * 直播间连麦视图（占位头像+名称）
 */
class LiveRoomWaitMicAvatarView : RelativeLayout {
    /**
     * These are public and nullable; they hold whatever the layout lookup returned.
     */
    var mAivMicAvatar: AvatarImageView? = null
    var viewMicName: View? = null
    var tvMicName: TextView? = null
    var tvMicDesc: TextView? = null


    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.live_room_wait_mic_avatar_view, this)
        mAivMicAvatar = findViewById(R.id.aiv_mic_avatar)
        viewMicName = findViewById(R.id.layout_mic_name)
        tvMicName = findViewById(R.id.tv_mic_name)
        tvMicDesc = findViewById(R.id.tv_mic_desc)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.live_room_wait_mic_avatar_view, this)
        mAivMicAvatar = findViewById(R.id.aiv_mic_avatar)
        viewMicName = findViewById(R.id.layout_mic_name)
        tvMicName = findViewById(R.id.tv_mic_name)
        tvMicDesc = findViewById(R.id.tv_mic_desc)

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        View.inflate(context, R.layout.live_room_wait_mic_avatar_view, this)
        mAivMicAvatar = findViewById(R.id.aiv_mic_avatar)
        viewMicName = findViewById(R.id.layout_mic_name)
        tvMicName = findViewById(R.id.tv_mic_name)
        tvMicDesc = findViewById(R.id.tv_mic_desc)

    }


    private fun setAvatarContent(avatar: DataLogin?) {
        if (avatar != null) {
            val headPicUrl = avatar.headPortraitUrl
            // 根据头像路径判断是否来自 file path
            if (!TextUtils.isEmpty(headPicUrl)) {
                // A non-empty URL starting with "file" is loaded straight into the inner image
                // view. The early return then skips setData, so no avatar decoration is applied
                // for local files.
                if (headPicUrl!!.startsWith("file")) {
                    UxinImageLoader.getInstance().displayUrl(mAivMicAvatar?.avatarIv, headPicUrl)
                    return
                }
            }
            // Also reached for null or empty URLs, so AvatarImageView handles its own fallback.
            mAivMicAvatar?.setData(avatar)
        } else {
            // With no avatar, the decoration is cleared and a fixed placeholder image is shown.
            mAivMicAvatar?.clearDecorImage()
            mAivMicAvatar?.avatarIv?.setImageResource(R.drawable.icon_live_join_placeholder_small)
        }
    }


    private fun setNickname(nickname: String?) {
        if (nickname == null || nickname.isEmpty()) {
            // INVISIBLE keeps the name row's space, so the avatar does not shift when the name is
            // missing.
            viewMicName?.visibility = View.INVISIBLE
        } else {
            viewMicName?.visibility = View.VISIBLE
            tvMicName?.text = nickname
        }
    }


    fun setData(isShowApply: Boolean, isAllMicList: Boolean, role: Int, data: DataMicBean?) {
        setAvatarContent(data?.micBeanToDataLogin())
        setNickname(data?.nickname)
        // The description shows only for role 0 in the full mic list when the apply state is not
        // shown.
        tvMicDesc?.visibility = if (role == 0 && isAllMicList && !isShowApply) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

    }

    companion object {
        const val TAG = "LiveRoomWaitMicAvatarView"
    }
}
