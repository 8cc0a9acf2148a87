/*
 * Drives the waiting-mic queue for a room viewer, and its behaviour depends on whether the
 * presenter grants mic-management permission. With that permission, a viewer acts on queue events.
 * A failed hang-up marks the entry and removes it on the server, then onNoConnectingMic asks the
 * presenter to connect the next waiting entry when nobody is connecting or waiting. Without it, a
 * viewer copies the queue received over IM into the inherited waiting list. For managers,
 * clearView replays the queue only after onMicStatusChanged(true) and the last-message query have
 * both finished, and the refreshing flag stops runs from overlapping.
 */
package com.solrino.room.mic.micqueue

import app.log.AppLogger
import com.solrino.room.core.LiveRoomPresenter
import com.solrino.room.core.LiveRoomView
import com.solrino.room.mic.data.DataRequestMicItemBean
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.network.data.DataMicBean

class ViewerMicQueueManager(
    presenter: LiveRoomPresenter?,
    liveRoomView: LiveRoomView?
) :
    BaseMicQueueManager(presenter, liveRoomView) {

    /**
     * Set only by onMicStatusChanged; until it is true, clearView does nothing for managers.
     */
    private var queryManagerFinished = false

    /**
     * 有管理权限时写入连麦状态消息
     */
    public override fun refreshView() {
        // Only viewers with management permission write the status message; for everyone else this
        // call has no effect.
        if (mPresenter?.isHasManageMicPermission == true) {
            mPresenter.tryManageWriteMicStatusMsg(2)
        }
    }

    /**
     * 麦序列表变化回调，是否需要自动连麦
     */
    override fun onWaitingMicListChange(list: List<DataMicBean>?) {
        // This is the reverse of onNoConnectingMic: the list goes to the presenter only while
        // someone is already connecting and nobody is waiting. For example, a change that arrives
        // with one user on mic and no one waiting reaches onManageHandleWaitingMicListChange.
        if (mPresenter?.isHasManageMicPermission == true) {
            // case1、没有人正在连麦则忽略
            if (!mPresenter.isHasMicConnecting) {
                AppLogger.v(
                    TAG,
                    "handleWaitingMicListChange : on mic people num is 0  ,return"
                )
                return
            }
            // case2、已有人正在等待连麦则应该忽略
            if (mPresenter.isHasMicWaiting) {
                AppLogger.v(
                    TAG,
                    "handleWaitingMicListChange : has some one waiting connect  ,return"
                )
                return
            }
            mPresenter.onManageHandleWaitingMicListChange(list)
        } else {
            AppLogger.v(
                TAG,
                "handleWaitingMicListChange : not has manager permission ,return"
            )
        }
    }

    /**
     * 恢复麦序队列
     */
    public override fun clearView() {
        if (mPresenter?.isHasManageMicPermission == true) {
            // There are three gates, in order: the management query has finished, the last-message
            // query has finished, and no run is already in progress. If any gate fails, the call
            // is dropped silently, not queued.
            if (!queryManagerFinished) {
                return
            }
            if (!isQueryLastMsgFinish()) {
                return
            }
            if (isRefreshing()) {
                return
            }
            // The flag is set before handleMicQueueProcess starts, so a second clearView that
            // arrives meanwhile returns at the isRefreshing check.
            setRefreshing(true)
            AppLogger.v(TAG, "restoreMicQueue: handleMicQueueProcess")
            handleMicQueueProcess()
        } else {
            AppLogger.v(
                TAG,
                "restoreMicQueue : not has manager permission ,return"
            )
        }
    }

    /**
     * 连麦状态变更失败，是否需要将这个用户踢掉，连麦下一位
     */
    public override fun onHangupStatusChanged(l: Long?) {
        if (mPresenter?.isHasManageMicPermission == true) {
            // Outside the special queue mode, the failed user is neither removed nor followed by
            // the next entry.
            if (!isSpecialMode) {
                AppLogger.v(
                    TAG,
                    "autoConnectMicFail: is not mic queue model ,return"
                )
                return
            }
            // Finds the hung-up user by id among the local waiting entries; an id that is not in
            // the list only logs.
            val dataBean = getWaitingList()?.firstOrNull { dataBean -> dataBean.id == l }
            if (dataBean != null) {
                // The entry stays in the local list with status 1. The server removal below sends
                // 0 as the user id when l is null.
                dataBean.status = 1
                AppLogger.v(
                    TAG,
                    "autoConnectMicFail:  $l"
                )
                ApiLiveModel.getDefault().removeFromRequestListNew(
                    mPresenter.roomId,
                    1,
                    l ?: 0L,
                    dataBean.communicateId,
                    "BaseMicQueueManager",
                    mPresenter.dataLiveRoomInfo.liveInterParamTag,
                    null
                )
                // If another entry is waiting, onNoConnectingMic runs its own guards again and may
                // connect that entry. If none is left, the mic card UI is cleared instead.
                val micData = getNextWaitingMic()
                if (micData == null) {
                    AppLogger.v(
                        TAG,
                        "autoConnectMicFail: next data is null,clean mic card ui"
                    )
                    mPresenter.autoConnectMicCheckClearMicListUI()
                } else {
                    onNoConnectingMic()
                    AppLogger.v(
                        TAG, "autoConnectMicFail: checkNeedHandleAutoConnMic()"
                    )
                }
            } else {
                AppLogger.v(
                    TAG,
                    "autoConnectMicFail: not find mic bean $l, return"
                )
            }
        } else {
            AppLogger.v(
                TAG,
                "autoConnectMicFail: has no manager mic permission ,return"
            )
        }
    }

    /**
     * 检查是否需要自动连麦
     */
    override fun onNoConnectingMic() {
        if (mPresenter?.isHasManageMicPermission == true) {
            if (!isSpecialMode) {
                AppLogger.v(
                    TAG,
                    "checkNeedHandleAutoConnMic : is not mic queue model ,return"
                )
                return
            }
            // case1、依旧有人正在连麦则应该忽略
            if (mPresenter.isHasMicConnecting) {
                AppLogger.v(
                    TAG,
                    "checkNeedHandleAutoConnMic : has some one on the mic ,return"
                )
                return
            }
            // case2、已有人正在等待连麦则应该忽略
            if (mPresenter.isHasMicWaiting) {
                AppLogger.v(
                    TAG,
                    "checkNeedHandleAutoConnMic : has some one waiting connect ,return"
                )
                return
            }
            // An empty queue stops here, so getNextWaitingMic is only asked when there are entries.
            if (this.getWaitingList().isNullOrEmpty()) {
                AppLogger.v(
                    TAG,
                    "checkNeedHandleAutoConnMic : local mWaitingMicList is null or empty ,return"
                )
                return
            }
            // If the next entry comes back null after the emptiness check, the method ends without
            // connecting anyone.
            val bean = getNextWaitingMic()
            AppLogger.v(
                TAG,
                "checkNeedHandleAutoConnMic : the next mic bean is : $bean"
            )
            if (bean != null) {
                mPresenter.onAgreeMicViewerConnect(bean)
            }
        } else {
            AppLogger.v(
                TAG,
                "checkNeedHandleAutoConnMic : not has manager permission ,return"
            )
        }
    }

    /**
     * 标志原管理查询是否结束
     */
    override fun onMicStatusChanged(finished: Boolean) {
        // Stores the flag exactly as given, so a later false closes the clearView gate again.
        queryManagerFinished = finished
        AppLogger.v(TAG, "setQueryManagerFinish : isFinish $finished ")
    }

    /**
     * 观众保存从IM收到的麦序信息
     */
    public override fun onWaitingMicChanged(list: List<DataMicBean>?, i: Int) {
        // Hosts and managers keep their own queue, so only plain viewers overwrite it from IM
        // messages.
        if (mPresenter?.isHost == true || mPresenter?.isHasManageMicPermission == true) {
            return
        }
        this.setMode(i)
        // Clearing before refilling makes the IM list replace the local one rather than extend it.
        // If the waiting list is null, nothing is cleared and the first item creates a new list. A
        // null or empty incoming list leaves the queue empty, or still null.
        getWaitingList()?.clear()
        list?.forEach { dataMicBean ->
            if (getWaitingList() == null) {
                setWaitingList(ArrayList())
            }
            val bean = toWaitingBean(dataMicBean)
            // Each copied entry is set to status 0 after conversion.
            bean.status = 0
            getWaitingList()?.add(bean)
        }
        AppLogger.v(
            TAG,
            "viewerSaveMicQueueInfoFromIm waiting list : $list model:$i"
        )
    }

    companion object {
        private const val TAG = "ViewerMicQueueManager"
    }
}
