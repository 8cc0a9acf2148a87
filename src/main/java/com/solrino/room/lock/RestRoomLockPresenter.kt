/*
 * Feeds the rest-room lock screen. On UI creation it takes the LivePlayRoomManager instance,
 * registers a player callback and pushes the current loop-play title, cover and room nickname to
 * the view. Each later loop-play change pushes them again. The listener is removed when the UI is
 * destroyed and before jumping to the rest room, and the jump happens only while the room info
 * reports status 0.
 */
package com.solrino.room.lock

import android.content.Context
import android.os.Bundle
import app.log.AppLogger
import app.player.PlayerCallbackAdapter
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.room.core.data.DataRestLoopPlay
import com.solrino.room.liveplayservice.LivePlayRoomManager
import com.solrino.room.manager.LiveRoomUtil

/**
 * 场控休息室锁屏组件
 */
open class RestRoomLockPresenter : BasePresenter2<LockScreenInfoView>() {

    companion object {
        const val LOG_TAG = "RestRoomLockScreenPresenter"
    }

    private var liveService: LivePlayRoomManager? = null

    private val restLoopListener: PlayerCallbackAdapter = object : PlayerCallbackAdapter() {
        override fun onLoopPlayChanged(dataRestLoopPlay: DataRestLoopPlay?) {
            super.onLoopPlayChanged(dataRestLoopPlay)
            // Room info is read when the callback fires, so the nickname is current while title
            // and cover come from the callback argument.
            val liveRoomInfo: DataLiveRoomInfo? = liveService?.roomInfo
            ui?.showLockScreenInfo(
                dataRestLoopPlay?.contentTitle,
                liveRoomInfo?.nickName,
                dataRestLoopPlay?.contentCoverUrl
            )
        }
    }

    override fun onUICreate(bundle: Bundle?) {
        super.onUICreate(bundle)
        // The service must be set before registering and refreshing; with it null both steps do
        // nothing.
        liveService = LivePlayRoomManager.getInstance()
        registerRestLoopListener()
        refreshLockInfo()
    }

    private fun registerRestLoopListener() {
        liveService?.addListener(restLoopListener)
    }

    private fun refreshLockInfo() {
        // Reads the service's stored loop-play state, so the screen is filled before the first
        // change callback arrives.
        val dataRestLoopPlay: DataRestLoopPlay? = liveService?.restLoopPlay
        val liveRoomInfo: DataLiveRoomInfo? = liveService?.roomInfo
        ui?.showLockScreenInfo(
            dataRestLoopPlay?.contentTitle,
            liveRoomInfo?.nickName,
            dataRestLoopPlay?.contentCoverUrl
        )
    }

    override fun onUIDestory() {
        super.onUIDestory()
        // Pairs with the addListener in onUICreate.
        liveService?.removeListener(restLoopListener)
    }

    private fun jumpToRestRoom(context: Context?, sourcePage: String?, roomInfo: DataLiveRoomInfo) {
        AppLogger.liveInfo(LOG_TAG, "jumpToRestRoom roomId: ${roomInfo.roomId}")
        // When the room is not online the jump is skipped and only the log line remains.
        if (isRestRoomOnline()) {
            LiveRoomUtil.queryAndJumpToRoom(context, sourcePage, roomInfo.roomId, 19001L)
        }
    }

    open fun isRestRoomOnline(): Boolean {
        if (liveService != null) {
            val liveRoomInfo = liveService!!.roomInfo

            // Null room info counts as offline; only status 0 counts as online.
            return liveRoomInfo != null && liveRoomInfo.status == 0
        }
        return false
    }

    open fun releaseAndJumpToRestRoom(context: Context?, pageSource: String?) {
        AppLogger.liveInfo(LOG_TAG, "releaseAndJumpRestRoomLock")
        // Removed before the jump so no further updates reach the view while leaving.
        liveService?.removeListener(restLoopListener)
        val roomInfo = liveService?.roomInfo
        // Without room info nothing happens beyond the log.
        if (roomInfo != null) {
            jumpToRestRoom(context, pageSource, roomInfo)
        }
    }
}
