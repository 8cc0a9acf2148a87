/*
 * Runs after lockBeforeConnect gets the lock and asks for the latest message. A failed update
 * reports a connect failure with a null tip, which shows the default retry text. A successful
 * update hands the bean to connectMicViewer.
 */
package com.solrino.room.core.engine.base

import app.log.AppLogger
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataMicBean

/**
 * 上麦加锁成功后更新最新消息的回调
 */
class ConnectMicUpdateCallback(private val engine: MicManagerEngine, private val bean: DataMicBean?) :
    MicManagerEngine.MicOperateCallback {
    override fun onError(throwable: Throwable?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "connect mic update last msg fail, throwable = $throwable"
        )
        engine.onConnectMicFail(bean, null)
    }

    override fun onSuccess(result: DataLiveMsg?) {
        AppLogger.engine(MicManagerEngine.TAG, "connect mic update last msg success")
        engine.connectMicViewer(bean)
    }
}
