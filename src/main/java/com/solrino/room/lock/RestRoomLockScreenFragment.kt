/*
 * Shows the rest-room lock screen on top of LockScreenBaseFragment. After the base view is built,
 * the seek bar is disabled, both time labels get a fixed string and the cover gets 40dp margins.
 * The presenter then calls showLockScreenInfo to fill the title, nickname and cover. A lock status
 * broadcast goes out as true when the view is created and as false when it is destroyed.
 * prepareFinish2 asks the presenter to move to the rest room and then finishes the activity.
 */
package com.solrino.room.lock

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.log.AppLogger
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R

/**
 * 场控休息室锁屏组件
 */
class RestRoomLockScreenFragment : LockScreenBaseFragment<RestRoomLockPresenter>(), LockScreenInfoView {

    companion object {
        const val LOG_TAG = "RestRoomLockScreenFragment"
        const val PAGE_SOURCE = "Android_RestRoomLockScreenFragment"

        fun newInstance() = RestRoomLockScreenFragment()
    }
    /**
     * Both stay 0 until onCreateViewExecute runs, and showLockScreenInfo derives the cover size
     * from them.
     */
    private var coverMargin: Int = 0
    private var coverWidth: Int = 0

    override fun createPresenter(): RestRoomLockPresenter {
        return RestRoomLockPresenter()
    }

    override fun onCreateViewExecute(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateViewExecute(inflater, container, savedInstanceState)
        // The seek bar cannot be dragged here, and both time labels show the same fixed text.
        seekBar.isEnabled = false
        nowSeekText?.text = ResourceUtils.getString(R.string.live_free_time)
        totalSeekText?.text = ResourceUtils.getString(R.string.live_free_time)
        coverMargin = DensityUtils.dp2px(context, 40f)
        // E.g. a 1080 px screen at density 3 gives 1080 - 120 = 960.
        coverWidth = DensityUtils.getScreenWidth(context) - coverMargin
        initCoverLayout()

        sendLockScreenStatus(true)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.liveInfo(LOG_TAG, "is onDestroy")
        sendLockScreenStatus(false)
    }

    /**
     * 发送锁屏状态广播
     */
    private fun sendLockScreenStatus(lock: Boolean) {
        val context = context
        if (context != null) {
            var intent = Intent()
            // The same string serves as the action and as the key of the boolean lock extra.
            intent.action = "com.solrino.kilaaudio.action_live_lock_screen_status"
            intent.putExtra("com.solrino.kilaaudio.action_live_lock_screen_status", lock)
            // Without a context, e.g. after detaching, no broadcast is sent.
            context.sendBroadcast(intent)
        }
    }

    override fun showLockScreenInfo(title: String?, nickName: String?, coverUrl: String?) {
        titleText?.text = title
        nickNameText?.text = nickName
        // 16:9 height from the width, e.g. 960 * 9 / 16 = 540.
        val height = coverWidth * 9 / 16

        UxinImageLoader.getInstance().displayWithOptions(coverImage, coverUrl, ImageLoadOptions.create()
            .setFadeDuration(8)
            .setCornerRadiusDp(R.drawable.bg_placeholder_lock_screen).setPlaceholderAndErrorDrawable(coverWidth, height))
    }

    override fun prepareFinish2() {
        // The move to the rest room needs a context, but the activity finishes either way.
        context?.let { presenter?.releaseAndJumpToRestRoom(it, PAGE_SOURCE) }
        activity?.finish()
    }

    private fun initCoverLayout() {
        AppLogger.liveInfo(LOG_TAG, "initCoverLayoutParams")
        context?.let {
            val h = DensityUtils.dp2px(it, 40f)
            val marginLayoutParams = coverImage.layoutParams as ConstraintLayout.LayoutParams
            // The 40dp margin is applied to all four sides by changing the cover's existing params
            // object.
            marginLayoutParams.setMargins(h, h, h, h)
        }
    }
}
