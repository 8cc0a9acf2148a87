/*
 * Finishes the automatic connect after the manager has taken the mic lock and refreshed the latest
 * room message. On failure it releases the lock. On success it checks the first seat in the
 * refreshed mic list: if that seat already holds the user being connected, it releases the lock
 * and stops. Otherwise, including when the list is empty or missing, it marks the request agreed
 * and calls connectMicViewer.
 */
package com.solrino.room.core.engine.base

import app.log.AppLogger
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataMicBean

class AutoConnectUpdateCallback(
    private val bean: DataMicBean?,
    private val engine: MicManagerEngine
) : MicManagerEngine.MicOperateCallback {
    /**
     * No connect is attempted here, so the lock taken in autoConnectMic is released at once.
     */
    override fun onError(throwable: Throwable?) {
        engine.unlockMic()
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onLockHandleAutoMicConnect -> updateLastMsg :  fail"
        )
    }

    override fun onSuccess(msg: DataLiveMsg?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onLockHandleAutoMicConnect -> updateLastMsg :  finish"
        )
        val micList = msg?.contentUrlDecoded?.uc?.mic?.micList
        if (!micList.isNullOrEmpty()) {
            // Only index 0 is compared. For example, first seat id 42 and bean id 42 unlocks and
            // returns, while first seat id 7 logs and falls through to connect.
            val info = msg?.contentUrlDecoded?.uc?.mic?.micList?.get(0)
            if (info?.id == bean?.id) {
                AppLogger.engine(
                    MicManagerEngine.TAG,
                    "onLockHandleAutoMicConnect -> updateLastMsg result:  has some one on the mic id:" +
                        info?.id + " name:" + info?.nickname + ",return"
                )
                //要上麦的用户已在麦上
                engine.unlockMic()
                return
            }
            AppLogger.engine(
                MicManagerEngine.TAG,
                "onLockHandleAutoMicConnect -> updateLastMsg result:  has some one on the mic id:" +
                    info?.id + " name:" + info?.nickname + ", is not want to connect mic:" + bean?.id +
                    " name:" + bean?.nickname + " , continue execute next process"
            )
        }
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onLockHandleAutoMicConnect -> updateLastMsg  check result ok, execute onLockSuccessConnectMic api"
        )
        // The lock is not released on this path; it stays held while connectMicViewer runs.
        engine.markMicAgreed(bean)
        engine.connectMicViewer(bean)
    }
}
