/*
 * Runs after lockWaitingMicList gets the lock. It rebuilds the waiting list from the refreshed
 * message and compares it with the requested list. If they differ, the view gets the requested
 * list. The lock is released on both branches and on failure.
 */
package com.solrino.room.core.engine.base

import app.log.AppLogger
import com.solrino.room.mic.micqueue.BaseMicQueueManager
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataMicBean

/**
 * 等待列表更新回调
 */
class WaitingListUpdateCallback(
    private val list: List<DataMicBean>?,
    private val engine: MicManagerEngine
) : MicManagerEngine.MicOperateCallback {

    override fun onError(throwable: Throwable?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onLockHandleWaitingMicListChange :  updateLastMsg fail"
        )
        engine.unlockMic()
    }

    override fun onSuccess(result: DataLiveMsg?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onLockHandleWaitingMicListChange :  updateLastMsg finish "
        )
        // Null when any link in the chain is missing; isMicListChanged then compares null against
        // the requested list.
        val curreentTop3MicList: List<DataMicBean>? =
            result?.contentUrlDecoded?.uc?.mic?.waitingMicList?.map { micInfo ->
                DataMicBean(
                    micInfo
                )
            }

        if (BaseMicQueueManager.isMicListChanged(curreentTop3MicList, list)) {
            AppLogger.engine(
                MicManagerEngine.TAG,
                "onLockHandleWaitingMicListChange :  updateLastMsg finish " +
                        ", top3 has change , next step is write msg 、send im、change local ui"
            )
            // Passes the requested list, not the one just read, together with the presenter's
            // on-mic beans; the mic model falls back to 1 when unknown.
            engine.roomView?.updateMicList(
                true,
                engine.presenter?.currentOnMicBeans,
                engine.presenter?.currentMicModel ?: 1,
                list
            )
            engine.unlockMic()
        } else {
            AppLogger.engine(
                MicManagerEngine.TAG,
                "onLockHandleWaitingMicListChange :  updateLastMsg finish " +
                        ", top3 has not change , unlock , finish"
            )
            engine.unlockMic()
        }
    }
}
