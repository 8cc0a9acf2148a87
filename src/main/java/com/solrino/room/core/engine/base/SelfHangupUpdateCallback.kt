/*
 * Runs after lockSelfHangup gets the lock. A successful update leads to checkReadMsgList, which
 * re-reads the room's latest messages and hangs up only seats still present. A failed update is
 * only logged and calls nothing on the engine.
 */
package com.solrino.room.core.engine.base

import app.log.AppLogger
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataMicBean

/**
 * 自己下麦加锁成功后更新最新消息的回调
 */
class SelfHangupUpdateCallback(
    private val engine: MicManagerEngine,
    private val list: List<DataMicBean>?,
    private val allDisconnectMic: Boolean
) : MicManagerEngine.MicOperateCallback {
    /**
     * The lock taken by lockSelfHangup is not released on this path.
     */
    override fun onError(throwable: Throwable?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "mic hangup by self :update fail, throwable = $throwable"
        )
    }

    override fun onSuccess(msg: DataLiveMsg?) {
        AppLogger.engine(MicManagerEngine.TAG, "mic hangup by self :update success")
        // 查询最新消息后再执行下麦
        engine.checkReadMsgList(list, allDisconnectMic)
    }
}
