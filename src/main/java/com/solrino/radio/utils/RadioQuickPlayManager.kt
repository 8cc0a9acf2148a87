/*
 * Decides what a quick-play tap on a radio item does: toggle the current playback, switch to a new
 * set or radio, or queue a whole block list. It does this by steering the shared
 * RadioPlayServiceManager singleton. isSamePlaying compares a tapped item with the service's
 * current set and radio IDs, and the play methods branch on that result. New playback goes through
 * queryPlayListAndPlay with a RadioJumpExtra describing the source, and showMiniPlayer then
 * surfaces the mini player. The singleton also keeps the last set and radio IDs tapped from a
 * view; reset sets both back to -1.
 */
package com.solrino.radio.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.BaseActivity
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.radio.miniplayer.RadioMiniPlayerUtils
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.radio.recommendv2.view.RadioQuickPlayView
import com.solrino.router.jump.extra.RadioJumpExtra
import app.log.AppLogger
import app.radio.callback.EmptyPlaybackListener
import java.lang.ref.WeakReference

class RadioQuickPlayManager private constructor() {

    /**
     * Last set ID recorded by playFromView; -1 means none has been recorded since reset.
     */
    var setId: Long? = -1
    var radioId: Long? = -1

    fun reset() {
        radioId = -1
        setId = -1
    }

    /**
     * Toggles play and pause when the IDs match what the service is playing; otherwise it starts
     * the given IDs with the caller's jumpExtra marked as a recommend quick play. If jumpExtra is
     * null, the play request is sent without extra data.
     */
    fun play(mContext: Context?, radioId: Long = 0, setId: Long = 0, jumpExtra: RadioJumpExtra?) {
        if (isSamePlaying(setId, radioId)) {
            if (RadioPlayServiceManager.getInstance().isPlaying) {
                RadioPlayServiceManager.getInstance().pause(324)
            } else {
                RadioPlayServiceManager.getInstance().startPlayback()
                showMiniPlayer(mContext)
            }
        } else {
            jumpExtra?.setComeFrom(0)
                ?.setRecommendQuick(true)
                ?.setPlayScene(214)
            RadioPlayServiceManager.getInstance().queryPlayListAndPlay(setId, radioId, jumpExtra)
            showMiniPlayer(mContext)
        }
    }

    /**
     * Hands the whole block list to the service and starts the given set inside it, with shuffle
     * allowed. It does nothing if the list is null or empty, or if no set is given.
     */
    fun playSetList(
        blockId: Long = 0,
        dataRadioDramaSet: DataRadioDramaSet? = null,
        dataRadioDramaSets: MutableList<DataRadioDramaSet>?
    ) {
        if (dataRadioDramaSets.isNullOrEmpty() || dataRadioDramaSet == null)
            return
        val extra = RadioJumpExtra.build()
            .setComeFrom(2)
            .setPlayScene(211)
            .setCanShuffleList(true)
        RadioPlayServiceManager.getInstance().setBlockSets(blockId, dataRadioDramaSets)
        RadioPlayServiceManager.getInstance().queryPlayListAndPlay(
            dataRadioDramaSet.setId, dataRadioDramaSet.radioDramaId, extra
        )
    }

    /**
     * Rebinds only the on-screen rows, passing position as the payload so the adapter can do a
     * partial update. The range is inclusive: first 3 and last 7 give a count of 5.
     */
    fun refreshVisibleItems(view: RecyclerView?, position: Int) {
        view ?: return
        val adapter = view.adapter ?: return
        val layoutManager = view.layoutManager ?: return
        if (layoutManager is LinearLayoutManager) {
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            if (lastIndex >= firstIndex) {// 节目上的播放按钮的播放状态的刷新
                adapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1, position)
            }
        }
    }

    /**
     * Same as refreshVisibleItems, but the payload is the Boolean true instead of a position.
     */
    fun refreshVisibleItemsPlaying(view: RecyclerView?) {
        view ?: return
        val adapter = view.adapter ?: return
        val layoutManager = view.layoutManager ?: return
        if (layoutManager is LinearLayoutManager) {
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            val lastIndex = layoutManager.findLastVisibleItemPosition()
            if (lastIndex >= firstIndex) {
                adapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1, true)
            }
        }
    }

    /**
     * Plays currentSet from a list. canPlayInPlace chooses between starting at once through
     * playFromSource and a status check that first has to succeed. The function does nothing if
     * currentSet is null or the list is null or empty.
     */
    fun playWithList(
        mContext: Context?,
        forcePlay: Boolean = false,
        blockId: Long = 0,
        currentSet: DataRadioDramaSet? = null,
        dataSetList: MutableList<DataRadioDramaSet>?
    ) {
        if (currentSet == null) return
        if (dataSetList.isNullOrEmpty()) return
        val manager = RadioPlayServiceManager.getInstance()
        manager.clearDeleteList(true)

        val processInPlace = canPlayInPlace(currentSet, forcePlay)

        if (processInPlace) {
            // The list is queued again unless the service is in restore scene 2 and already holds
            // this block.
            if (!manager.isRestoreScene2 || blockId != manager.blockId){
                playSetList(blockId, currentSet, dataSetList)
            }
            RadioStatusChecker.playFromSource(
                mContext,
                ANDROID_TAG,
                currentSet.setId,
                currentSet.radioDramaId,
                2,
                null
            )
        } else {
            // The callback keeps the context only weakly, so if the screen is gone when the check
            // returns, nothing else happens.
            RadioStatusChecker.checkStatusAndPlay(
                mContext,
                ANDROID_TAG,
                currentSet.setId,
                currentSet.radioDramaId,
                object : WeakContextHolder(mContext) {
                    override fun onSuccess() {
                        super.onSuccess()
                        mContextRef?.get()?.let {
                            manager.postAllStatusActions()
                            RadioMiniPlayerUtils.playSetInMiniPlayer(it, currentSet)
                            // If the block, the current set or the restore scene differs, the new
                            // list is queued. Otherwise this is the same set in the same block,
                            // and the tap acts as a toggle.
                            if (blockId != manager.blockId
                                    || manager.currentSetId != currentSet.setId
                                    || !manager.isRestoreScene2()
                            ) {
                                AppLogger.log(TAG, "music first page, switch music partition list")
                                playSetList(blockId, currentSet, dataSetList)
                                // When queuing picked a set equal to the one already current,
                                // playback is restarted with resetPlayback.
                                if (currentSet == manager.getCurrentSet()) {
                                    manager.resetPlayback()
                                }
                            } else {
                                if (manager.isRemotePlaying()) {
                                    manager.pause(321)
                                    return
                                }
                                manager.startPlayback()
                            }
                        }

                    }
                })
        }
    }

    /**
     * IDs are recorded before the check, so the fields hold the last tapped item whether the tap
     * toggles or starts playback. Each branch reports a click, where is_play reflects the state
     * after the tap.
     */
    fun playFromView(playView: RadioQuickPlayView?) {
        playView ?: return
        setId = playView.itemSetId
        radioId = playView.itemRadioId
        if (isSamePlaying(playView.itemSetId, playView.itemRadioId)) {
            if (RadioPlayServiceManager.getInstance().isPlaying) {
                RadioPlayServiceManager.getInstance().pause(321)
                trackPlayClick(playView, playView.itemSetId, playView.itemRadioId, false)
            } else {
                RadioPlayServiceManager.getInstance().startPlayback()
                trackPlayClick(playView, playView.itemSetId, playView.itemRadioId, true)
                showMiniPlayer(playView.context)
            }
        } else {
            // The view is put into state 2 at once, before the service starts the new item.
            playView.setState(2)
            val extra = RadioJumpExtra.build()
                .setComeFrom(0)
                .setBizType(playView.itemBizType)
                .setRecommendQuick(true)
                .setPlayScene(213)
            RadioPlayServiceManager.getInstance().queryPlayListAndPlay(
                playView.itemSetId,
                playView.itemRadioId, extra
            )
            trackPlayClick(playView, playView.itemSetId, playView.itemRadioId, true)
            showMiniPlayer(playView.context)
        }
    }

    /**
     * Returns true when the set isn't restricted. A restricted set also returns true only if it is
     * already the current set, forcePlay is false and the service reports remote playing. Any
     * other case returns false and sends the caller through the status check.
     */
    private fun canPlayInPlace(dataSet: DataRadioDramaSet?, forcePlay: Boolean): Boolean {
        val manager = RadioPlayServiceManager.getInstance()
        val statusInfo = manager.checkPlayability(dataSet)
        if(!statusInfo.isRestricted()){
            return true
        }
        val isNotSame = dataSet == null || manager.getCurrentSetId() != dataSet.getSetId()

        if (isNotSame || forcePlay || !manager.isRemotePlaying) {
            return false
        }
        return true
    }

    /**
     * A positive setId needs both the set and a positive radioId to match the service. Without a
     * set, the radioId alone decides. Example: setId 5 with radioId 0 gives false even when set 5
     * is current.
     */
    fun isSamePlaying(setId: Long, radioId: Long): Boolean {
        return if (setId > 0) {
            setId == RadioPlayServiceManager.getInstance().currentSetId && radioId > 0 && radioId == RadioPlayServiceManager.getInstance().currentRadioId
        } else if (radioId > 0) {
            radioId == RadioPlayServiceManager.getInstance().currentRadioId
        } else false
    }

    /**
     * Status actions are posted in every case, but the mini player is shown only for a
     * BaseActivity whose canShowMini returns true.
     */
    private fun showMiniPlayer(mContext: Context?) {
        RadioPlayServiceManager.getInstance().postAllStatusActions()
        if (mContext is BaseActivity) {
            if (mContext.canShowMini()) {
                RadioMiniPlayerUtils.initMiniPlayer()
                MiniPlayerManager.getInstance().bindContainerAndShow(mContext)
            }
        }
    }

    /**
     * A zero ID is left out of the event map, and is_play is always sent. Example: setId 0,
     * radioId 9 and isPlay true give radioId "9" and is_play "1".
     */
    private fun trackPlayClick(view: RadioQuickPlayView?, setId: Long = 0, radioId: Long = 0, isPlay: Boolean = false) {
        val map = HashMap<String, String>(4)
        if (setId != 0L) {
            map["setId"] = setId.toString()
        }
        if (radioId != 0L) {
            map["radioId"] = radioId.toString()
        }
        if (isPlay) {
            map["is_play"] = "1"
        } else {
            map["is_play"] = "0"
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(view?.context, "default", "radio_cover_play_button_click")
            .setType("1")
            .setExtraParams(map)
            .report()
    }

    companion object {
        /**
         * Lazy creation with a lock means concurrent first calls to getInstance share one
         * instance, and the private constructor leaves getInstance as the only way to get it.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RadioQuickPlayManager() }

        @JvmStatic
        fun getInstance(): RadioQuickPlayManager = lazyInstance.value

        const val TAG = "RadioQuickPlayManager"

        const val ANDROID_TAG = "Android_$TAG"

        const val PLAY_MODE_SINGLE = 1
        const val PLAY_MODE_LIST = 2
    }

    /**
     * Base for playback callbacks that need a context. Holding it weakly keeps a pending callback
     * from keeping the screen in memory.
     */
    open class WeakContextHolder(context: Context?) : EmptyPlaybackListener() {
        var mContextRef: WeakReference<Context>? = WeakReference(context)
    }
}
