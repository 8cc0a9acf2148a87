/*
 * Runs the host side of an automatic mic queue on top of BaseMicQueueManager. onQueueStateChanged
 * records engine readiness, and clearView restarts queue processing only when the engine is ready,
 * the last-message query has finished and no refresh is running. onNoConnectingMic hands the next
 * waiting viewer to the presenter for connection. onHangupStatusChanged marks a waiting entry,
 * removes it through the request-list API, and then either clears the mic list UI or tries the
 * next viewer. onWaitingMicListChange and refreshView push list and mic state to the fragment and
 * presenter.
 */
package com.solrino.room.mic.micqueue

import app.log.AppLogger
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.core.LiveSdkDelegate
import com.solrino.room.mic.data.DataRequestMicItemBean
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataMicBean
import com.solrino.room.network.data.DataUIContent

/**
 * 主播端麦位队列管理
 *
 */
class HostMicQueueManager(presenter: LiveRoomPresenter?, liveRoomView: LiveRoomView?) :
    BaseMicQueueManager(presenter, liveRoomView) {
    /**
     * Written only by onQueueStateChanged and read only by clearView.
     */
    var isEngineReady: Boolean = false

    override fun clearView() {
        if (!isEngineReady) {
            return
        }
        if (!isQueryLastMsgFinish()) {
            return
        }
        if (isRefreshing()) {
            return
        }
        // The refreshing flag is set before processing starts, so repeated calls return at the
        // check above while it stays set.
        setRefreshing(true)
        AppLogger.engine(TAG, "restoreMicQueue: handleMicQueueProcess")
        handleMicQueueProcess()
    }

    override fun onQueueStateChanged(isReady: Boolean) {
        this.isEngineReady = isReady
        AppLogger.engine(TAG, "setEngineIsReady: isEngineReady $isReady")
    }

    /**
     * 有观众自动上麦失败
     */
    override fun onHangupStatusChanged(micId: Long?) {
        if (!isSpecialMode) {
            AppLogger.engine(TAG, "autoConnectMicFail: is not mic queue model ,return")
            return
        }
        AppLogger.engine(TAG, "autoConnectMicFail:  mic id $micId")
        // Takes the first waiting entry whose id equals micId; no match ends the method.
        val dataMicBean: DataRequestMicItemBean.DataBean? = getWaitingList()?.firstOrNull { it.id == micId }
        if (dataMicBean == null) {
            AppLogger.engine(
                TAG,
                "autoConnectMicFail: change local model state , dataMicBean is null ,return"
            )
            return
        }
        // The status is written on the entry held in the waiting list itself, before the request
        // is sent.
        dataMicBean.status = 1
        val communicateId: Long = dataMicBean.communicateId
        AppLogger.engine(
            TAG,
            "autoConnectMicFail: remove request mic api , micId :$micId " +
                " ,communicateId:$communicateId"
        )
        // A missing room id or micId is sent as 0.
        ApiLiveModel.getDefault().removeFromRequestListNew(
            mPresenter?.roomId ?: 0L,
            1,
            micId ?: 0L,
            dataMicBean.communicateId, TAG,
            mPresenter?.dataLiveRoomInfo?.liveInterParamTag,
            null
        )

        // When no viewer is left waiting, the mic card UI is cleared; otherwise onNoConnectingMic
        // retries and applies its own guards again.
        if (getNextWaitingMic() == null) {
            AppLogger.engine(TAG, "autoConnectMicFail: next data is empty,clean mic card ui")
            mPresenter?.autoConnectMicCheckClearMicListUI()
        } else {
            onNoConnectingMic()
            AppLogger.engine(TAG, "autoConnectMicFail: checkNeedHandleAutoConnMic()")
        }
    }

    /**
     * The mic message is written only when both the UI content and the on-mic list exist; the log
     * line runs either way.
     */
    override fun refreshView() {
        val content: DataUIContent? = getFragment()?.uiContent
        val micBeans: MutableList<DataMicBean>? = mPresenter?.currentOnMicBeans
        if (content != null && micBeans != null) {
            mPresenter?.writeMicMsg(micBeans, content)
        }
        AppLogger.engine(TAG, "host write msg when reset countdown time")
    }

    /**
     * 观众自动上麦
     */
    override fun onNoConnectingMic() {
        // Connects a viewer only in special mode, outside PC rooms, with nobody connecting or
        // waiting, once the live client has started and while the waiting list is non-empty.
        if (!isSpecialMode) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic : currentMode is multi mic conn , return")
            return
        }
        if (LiveSdkDelegate.getInstance().isPCRoomType) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic :  pc room return")
            return
        }
        if (mPresenter?.isHasMicConnecting == true) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic :  isHasMicConnecting  , return")
            return
        }
        if (mPresenter?.isHasMicWaiting == true) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic :  isHasMicWaiting  , return")
            return
        }

        if (mPresenter?.isNotStartLiveClient() == true) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic :  isNotStartLiveClient  , return")
            return
        }
        if (getWaitingList().isNullOrEmpty()) {
            AppLogger.engine(TAG, "checkNeedHandleAutoConnMic :  mWaitingMicList is  empty  , return")
            return
        }
        val waitingMicBean: DataRequestMicItemBean.DataBean? = getNextWaitingMic()
        AppLogger.engine(TAG, "checkNeedHandleAutoConnMic : handle mic connect : $waitingMicBean")
        if (waitingMicBean != null) {
            mPresenter?.onAgreeMicViewerConnect(waitingMicBean)
        }
    }

    /**
     * 等待麦位数据改变
     */
    override fun onWaitingMicListChange(list: List<DataMicBean>?) {
        if (!isSpecialMode) {
            AppLogger.engine(TAG, "handleWaitingMicListChange:is not mic queue model ,return")
            return
        }
        if (LiveSdkDelegate.getInstance().isPCRoomType) {
            AppLogger.engine(TAG, "handleWaitingMicListChange:is pc room type,return")
            return
        }
        if (mPresenter?.isNotStartLiveClient() == true) {
            AppLogger.engine(TAG, "handleWaitingMicListChange: this client is not isNotStartLiveClient,return")
            return
        }
        // Unlike onNoConnectingMic, this requires someone to be connecting before the fragment
        // list is updated.
        if (mPresenter?.isHasMicConnecting != true) {
            AppLogger.engine(TAG, "handleWaitingMicListChange: mic connecting has no people ,return")
            return
        }
        if (mPresenter?.isHasMicWaiting == true) {
            AppLogger.engine(TAG, "handleWaitingMicListChange: has mic waiting  ,return")
            return
        }
        getFragment()?.updateMicList(
            false,
            mPresenter?.currentOnMicBeans,
            getMode(),
            list
        )
    }

    companion object {
        private const val TAG: String = "HostMicQueueManager"
    }
}
