/*
 * Drives the crown panel: it stores the panel detail from the server, turns its remaining and
 * holding durations into deadlines on the elapsed-realtime clock, and re-derives the countdowns on
 * each tick of the shared timer. bindData or an IM push leads to applyPanelDetail, which rebuilds
 * the rank state, pushes the data to the UI, and subscribes to or leaves the timer depending on
 * whether a deadline is set. While the crown countdown is within a second of ending, ticks start a
 * chain of detail requests, capped per burst, which stops once the server reports the task
 * finished. Between refreshes the holder's growing time is merged into the cached rank list so the
 * UI can reorder it. onUIDestory cancels the request and clears all of this state.
 */
package com.solrino.room.crown

import android.content.Context
import android.os.SystemClock
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.network.CallbackWrapper
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.gift.goods.DataGoods
import com.solrino.room.R
import com.solrino.room.crown.data.DataCrownPanelDetail
import com.solrino.room.crown.data.DataCrownRankList
import com.solrino.room.crown.data.DataWinCrownTask
import com.solrino.room.crown.data.ResponseCrownPanelDetail
import com.solrino.room.network.ApiLiveModel
import com.solrino.room.timer.MainTimer
import com.solrino.room.timer.TimerListener
import app.log.AppLogger

/**
 * 赢皇冠界面presenter
 */
class WinCrownPresenter2 : BasePresenter2<CrownInfoCallback>(), TimerListener {

    var startTime: Long = 0

    /**
     * 当前皇冠任务id
     */
    var currentJobId: Long = 0

    /**
     * Copied from bindData's isFinished argument. It gates the grab-button countdown in
     * applyPanelDetail and onTime, and the own-holding callback in updateHolderRank fires only
     * while it is false.
     */
    private var isGrabEnabled = false
    /**
     * 皇冠数据
     */
    var panelDetail: DataCrownPanelDetail? = null
        /**
         * Only applyPanelDetail and onUIDestory write it, so outside readers see the last applied
         * detail or null.
         */
        private set
    /**
     * 接口请求
     */
    private var detailRequest: CallbackWrapper<ResponseCrownPanelDetail?>? = null

    /**
     * 定时器
     */
    var countdownTimer: MainTimer? = null
    /**
     * 定时器是否开启
     */
    private var isTimerRunning: Boolean = false

    /**
     * 接口已经查询了多少次
     */
    private var pollCount = 0
    /**
     * 皇冠切换结束时间
     */
    private var crownEndTime: Long = -1
    /**
     * 主播开始持有皇冠的时间
     */
    private var holdingStartTime: Long = -1
    /**
     * 抢皇冠按钮的冷却结束时间
     */
    private var scrambleEndTime: Long = -1

    /**
     * 是否正在轮询
     */
    private var isPolling = false
    /**
     * 排行榜
     */
    private var rankList: MutableList<DataCrownRankList>? = null

    /**
     * 当前主播在排行榜中的数据
     */
    private var holderRank: DataCrownRankList? = null

    /**
     * 主播在排行榜中的下标索引，-1表示没在排行榜中
     */
    private var holderIndex = -1

    /**
     * 我在排行榜中的下标索引，-1表示没在排行榜中
     */
    private var myselfRankIndex = -1

    /**
     * 排行榜最后一名的时长
     */
    private var rankLastHoldingTime: Long = 0

    fun getRankList(): MutableList<DataCrownRankList>? {
        return rankList
    }

    /**
     * Only the list is replaced; holderIndex and rankLastHoldingTime are not recomputed, so
     * callers must keep them consistent.
     */
    fun setRankList(rankList: MutableList<DataCrownRankList>?) {
        this.rankList = rankList
    }

    fun getHolderIndex(): Int {
        return holderIndex
    }

    fun setHolderIndex(holderIndex: Int) {
        this.holderIndex = holderIndex
    }

    fun getMySelfRankIndex(): Int {
        return myselfRankIndex
    }

    fun setMySelfRankIndex(myselfRankIndex: Int) {
        this.myselfRankIndex = myselfRankIndex
    }

    /**
     * Returns false when the holder is already first or there is no list. An unranked holder (-1)
     * is compared with the last entry's time; a ranked holder is compared with the entry directly
     * above. Example: holder at index 2 and index 1 at 45000 ms, so this becomes true only once
     * holdingTime passes 45000.
     */
    private fun isHigherHoldingTime(holdingTime: Long): Boolean {
        if (holderIndex == 0) {
            return false
        }
        val data = rankList ?: return false
        if (holderIndex == -1) {
            return holdingTime > rankLastHoldingTime
        }
        val index = holderIndex - 1
        return index in data.indices && holdingTime > data[holderIndex - 1].holdingTime
    }

    /**
     * Each call issues one request while polling is on. After MAX_POLL_COUNT (5) increments it
     * stops polling instead, which also resets the counter. The request callbacks call back in
     * here, so requests run one after another rather than in parallel.
     */
    private fun pollNext() {
        if (!isPolling) {
            return
        }
        if (pollCount < MAX_POLL_COUNT) {
            pollCount++
            requestPanelDetail(currentJobId, "polling_finish")
        } else {
            stopPolling()
        }
    }

    /**
     * Restores the "no list" values; -1 indices mean absent, which isHigherHoldingTime and
     * updateHolderRank rely on.
     */
    private fun resetRankAboutData() {
        rankList = null
        holderRank = null
        holderIndex = -1
        myselfRankIndex = -1
        rankLastHoldingTime = 0
    }

    /**
     * 重置排行榜相关数据，并更新主播、排行榜数据
     */
    private fun update(data: DataCrownPanelDetail) {
        holderIndex = -1
        myselfRankIndex = -1
        rankList = null
        rankLastHoldingTime = 0
        holderRank = null
        // The holder gets a separate entry flagged isHolder with the server holding time; onTime
        // keeps overwriting its time and splices it into rankList.
        if (data.holder != null) {
            val rankData = DataCrownRankList()
            rankData.userResp = data.holder
            rankData.isHolder = true
            rankData.holdingTime = data.holdingTime
            holderRank = rankData
        }
        val newRankList = data.rankList
        if (!newRankList.isNullOrEmpty()) {
            // indexOfFirst yields -1 when no holder or self entry exists, matching the "not
            // ranked" convention.
            holderIndex = newRankList.indexOfFirst { it.isHolder == true }
            myselfRankIndex = newRankList.indexOfFirst { it.isMySelf() }
            // A mutable copy is needed because updateHolderRank removes, adds and sorts entries in
            // place.
            rankList = newRankList.toMutableList()
            // The last entry's time is the threshold an unranked holder must beat to enter the
            // board.
            rankLastHoldingTime = newRankList[newRankList.size - 1].holdingTime
        }
        AppLogger.common(TAG, "resetRankAboutData() mHolderIndex = " + holderIndex
                + " , mMySelfRankIndex = " + myselfRankIndex + ", mRankLastHoldingTime = " + rankLastHoldingTime)
    }

    private fun resetTimers() {
        // -1 marks a deadline as unset; updateTimerState treats any non-positive crown or grab
        // deadline as inactive.
        scrambleEndTime = -1
        holdingStartTime = -1
        crownEndTime = -1
    }

    private fun stopPolling() {
        // Cancels and drops any in-flight request and zeroes the counter, so a later burst starts
        // from zero.
        isPolling = false
        pollCount = 0
        detailRequest?.cancel()
        detailRequest = null
    }

    private fun updateTimerState() {
        // The timer is kept only while a crown or grab deadline exists; a holding time alone does
        // not keep it subscribed. isTimerRunning prevents adding the observer twice.
        if (crownEndTime <= 0 && scrambleEndTime <= 0) {
            stopTimer()
        } else {
            if (!isTimerRunning) {
                isTimerRunning = true
                countdownTimer?.addObserver(true, this)
            }
        }
    }

    /**
     * 更改定时器状态，不在更新UI时停止计时
     */
    private fun stopTimer() {
        isTimerRunning = false
        countdownTimer?.removeObserver(this)
    }


    /**
     * 绑定皇冠任务和面板数据
     */
    fun bindData(jobId: Long, startTime: Long, isFinished: Boolean, data: DataCrownPanelDetail) {
        this.currentJobId = jobId
        this.startTime = startTime
        // Set before applyPanelDetail because that method reads it to decide on the grab
        // countdown.
        this.isGrabEnabled = isFinished
        applyPanelDetail(data, "")
    }

    /**
     * 收到IM更新皇冠状态
     */
    fun onWinCrownTask(dataWinCrownTask: DataWinCrownTask) {
        // For owner-change messages, the refresh is skipped when the cached panel is the same job
        // and already has a later scramble time. Example: cached 1500 and message 1200 returns
        // early; cached 1200 and message 1500 refreshes.
        if (dataWinCrownTask.isOwnerChangeType) {
            val myTime = panelDetail?.scrambleTime ?: -1
            if (panelDetail != null && panelDetail!!.id == dataWinCrownTask.jobId && myTime > dataWinCrownTask.scrambleTime) {
                AppLogger.common(TAG, "current scramble time is right in same crown,return")
                return
            }
        }
        // Refreshes the bound job, not the job id carried by the message.
        requestPanelDetail(currentJobId, RECEIVE_IM)
    }

    /**
     * 请求刷新皇冠数据
     */
    fun requestPanelDetail(jobId: Long, from: String) {
        // Drops the call while an earlier request is still held and reports executed, so IM pushes
        // and polling do not overlap.
        if (detailRequest != null && detailRequest!!.isExecuted()) {
            AppLogger.common(TAG, "$from Panel detail is requesting,return multi request.")
            return
        }
        AppLogger.common(TAG, "$from refreshing")
        detailRequest = ApiLiveModel.getDefault().queryCrownPanelDetail(ui?.pageName, jobId,
                object : ApiResponseCallback<ResponseCrownPanelDetail?>() {
                    override fun onSuccess(info: ResponseCrownPanelDetail?) {
                        // Cleared first so the pollNext below is not rejected by the
                        // duplicate-request guard.
                        detailRequest = null
                        val status = info?.data?.status
                        AppLogger.common(TAG, "$from refresh succeed,status: $status")
                        if (isActivityDestoryed()) {
                            return
                        }

                        var isFinished = false
                        val data = info?.data
                        if (info != null && data != null) {
                            isFinished = data.isFinished
                            applyPanelDetail(data, from)
                        }
                        // A finished task ends the burst. Otherwise, including a null body, the
                        // next poll runs; pollNext does nothing unless polling is on.
                        if (isFinished) {
                            stopPolling()
                        } else {
                            pollNext()
                        }
                    }

                    override fun onFailure2(error: Throwable) {
                        if (isActivityDestoryed()) {
                            return
                        }
                        detailRequest = null
                        // A failure also advances the burst, so failed requests count against the
                        // five attempts.
                        pollNext()
                        AppLogger.common(TAG, "$from refreshing fail request : $error")
                    }
                })
    }

    /**
     * 应用皇冠数据到内存，刷新界面。
     */
    private fun applyPanelDetail(data: DataCrownPanelDetail, from: String) {
        // Server durations are turned into elapsedRealtime instants here so later ticks need no
        // new data.
        panelDetail = data

        update(data)
        ui?.updateInfo(data, from)

        // 开始处理定时
        resetTimers()
        // 1.处于进行中状态展示皇冠切换时间和主播持有时间
        if (data.isInProgress) {
            if (data.remainingTime > 0) {
                // Example: remainingTime 30000 at clock 100000 gives crownEndTime 130000.
                crownEndTime = data.remainingTime + SystemClock.elapsedRealtime()
            }
            if (data.holdingTime > 0) {
                // Back-dated start: holding 12000 at clock 100000 gives 88000, so the next tick
                // already shows 12 s.
                holdingStartTime = SystemClock.elapsedRealtime() - data.holdingTime
            }
        }
        // 2.抢皇冠按钮倒计时
        if (isGrabEnabled && data.isFinished && data.remainingTime > 0) {
            scrambleEndTime = SystemClock.elapsedRealtime() + data.remainingTime
        }
        updateTimerState()
    }

    /**
     * Recomputes all three countdowns from the clock on each tick. The crown and holding times go
     * to the UI in seconds; the grab countdown goes in milliseconds.
     */
    override fun onTime() {
        val data = panelDetail
        if (data == null) {
            AppLogger.common(TAG, "error onTime, data is null")
            return
        }
        // 处于进行中状态展示皇冠切换时间和主播持有时间
        val isInProgress = data.isInProgress
        // 1.皇冠切换倒计时
        val crownEndTime = crownEndTime - SystemClock.elapsedRealtime()
        if (crownEndTime >= 0 && isInProgress) {
            ui?.onAnchorChanged(crownEndTime / 1000)
            // Each tick within the last second restarts polling with a fresh counter.
            updatePolling(crownEndTime)
        }
        // 2.主播持有时间
        val hTime = (SystemClock.elapsedRealtime() - holdingStartTime)
        // The -1 check is needed because the clock minus -1 would still look like a valid positive
        // holding time.
        if (holdingStartTime != -1L && hTime >= 0 && isInProgress) {
            ui?.onLoginResult(panelDetail?.holder, hTime / 1000)
            val rank = holderRank
            if (rank != null) {
                updateHolderRank(rank, hTime)
            }
        }
        // 3.抢皇冠时间
        val sTime = scrambleEndTime - SystemClock.elapsedRealtime()
        if (isGrabEnabled && sTime >= 0) {
            ui?.onUserInfoLoaded(sTime)
        }
    }

    private fun updatePolling(endTime: Long) {
        // Polling is on only when at most POLL_THRESHOLD_MS (1000 ms) remain. Above that,
        // isPolling is switched off, which stops the chain at the next pollNext, though an issued
        // request is not cancelled.
        isPolling = endTime <= POLL_THRESHOLD_MS
        if (isPolling) {
            pollCount = 0
            pollNext()
        }
    }

    /**
     * Keeps the cached board in step with the holder's growing time between server refreshes.
     */
    private fun updateHolderRank(rankData: DataCrownRankList, myHoldingTime: Long) {
        if (rankList != null) {
            val data = rankList
            rankData.holdingTime = myHoldingTime
            // When the holder overtakes, the old row is removed, the updated entry appended and
            // the list re-sorted in descending order. The UI receives the pre-sort holderIndex
            // before it is recomputed.
            if (isHigherHoldingTime(myHoldingTime)) {
                if (holderIndex in data!!.indices) {
                    data.removeAt(holderIndex)
                }
                data.add(rankData)
                if (data.size > 1) {
                    data.sortWith(compareByDescending { it.holdingTime })
                }
                ui?.onRankListLoaded(holderIndex, data)
                holderIndex = data.indexOfFirst { it.isHolder == true }
                ui?.showMessage(getHolderRank())
            } else if (holderIndex >= 0) {
                if (holderIndex in data!!.indices) {
                    data[holderIndex] = rankData
                    ui?.onRankLoaded(holderIndex, rankData)
                }
            }
        }
        if (!isGrabEnabled && rankData.isMySelf()) {
            // 自己为主播时
            ui?.onFansCountChanged(myHoldingTime)
        }
    }

    /**
     * Returns the user's 1-based place as text when they are within the first RANK_DISPLAY_LIMIT
     * (3) entries, otherwise the dash string. It also refreshes myselfRankIndex, since re-sorting
     * may have moved the user. Example: index 1 gives "2"; index 3 gives the dash.
     */
    private fun getHolderRank(): String {
        var rank = getString(R.string.live_horizontal_line)
        if ((holderRank != null && holderRank!!.isMySelf()) || myselfRankIndex >= 0) {
            rankList?.let {
                myselfRankIndex = it.indexOfFirst { it.isMySelf() }
                if (myselfRankIndex in 0..<RANK_DISPLAY_LIMIT) {
                    rank = (myselfRankIndex + 1).toString()
                }
            }
        }
        return rank
    }

    companion object WinCrown {
        const val TAG = "WinCrownPresenter"
        const val MAX_POLL_COUNT = 5
        const val POLL_THRESHOLD_MS = 1000
        const val RANK_DISPLAY_LIMIT = 3
        const val RECEIVE_IM = "receive_im"
    }

    /**
     * Grab cooldown left in ms, clamped to 0. It is 0 whenever the panel is inactive, and an unset
     * scrambleEndTime of -1 also gives 0.
     */
    fun getRemainingTime(): Long {
        if (panelDetail != null && panelDetail!!.isUnActive) {
            return 0
        }
        val delta = scrambleEndTime - SystemClock.elapsedRealtime()
        return if (delta >= 0) delta else 0
    }

    /**
     * Cancels the request before clearing data, then resets the deadlines, unsubscribes from the
     * timer and ends polling.
     */
    override fun onUIDestory() {
        super.onUIDestory()
        if (detailRequest != null) {
            detailRequest?.cancel()
            detailRequest = null
        }
        panelDetail = null
        resetRankAboutData()
        resetTimers()
        stopTimer()
        stopPolling()
    }

    /**
     * Sends a page event tagged with the grab type; nothing is sent without a Context.
     */
    fun trackConfirmGrab(context: Context?, type: Int) {
        val map = HashMap<String, String>(2)
        map["type"] = type.toString()
        if (context == null) {
            return
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_grab_crown_popup_confirm")
                .setPage("win_crown_page")
                .setEventType("7")
                .setParams(map)
                .send()
    }

    fun trackGrabPopupShow(context: Context?, type: Int) {
        val map = HashMap<String, String>(2)
        map["type"] = type.toString()
        if (context == null) {
            return
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "grab_crown_popup_show")
                .setPage("win_crown_page")
                .setEventType("7")
                .setParams(map)
                .send()
    }

    /**
     * Sends only when goods and a Context are both present; the event carries a fixed userType of
     * "1".
     */
    fun trackSendGift(context: Context?, goods: DataGoods?, position: Int) {
        goods?.let {
            val map = HashMap<String, String>(2)
            map["userType"] = "1"
            if (context == null) {
                return
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "click_grab_crown_sendgift")
                    .setPage("win_crown_page")
                    .setEventType("1")
                    .setParams(map)
                    .send()
        }
    }

}
