/*
 * Runs after lockHangupMic gets the lock and asks for the latest message. On success it flags the
 * bean and passes the mic id on to onMicHangupUpdate. On failure it calls onMicHangupFail with no
 * errorMsg, which shows the default retry toast.
 */
package com.solrino.room.core.engine.base

import app.log.AppLogger
import com.solrino.room.network.data.DataLiveMsg
import com.solrino.room.network.data.DataMicBean

class HangupLockUpdateCallback(
    private val bean: DataMicBean,
    private val engine: MicManagerEngine,
    private val mic: String?
) :
    MicManagerEngine.MicOperateCallback {
    override fun onSuccess(msg: DataLiveMsg?) {
        AppLogger.engine(
            MicManagerEngine.TAG,
            "onMicHangupLock: update last msg success"
        )
        // The flag is set on the bean found in lockHangupMic before onMicHangupUpdate runs, so it
        // is already in place during that call.
        bean.setHandleConnMicByMySelf(true)
        engine.onMicHangupUpdate(mic)
    }

    override fun onError(throwable: Throwable?) {
        engine.onMicHangupFail(
            "onMicHangupLock: update last msg fail, throwable = $throwable"
        )
    }
}
