/*
 * Hosts a DanmakuView that fills this FrameLayout and feeds it a looping batch of group-gift
 * barrage messages. showBarrages stores the list and, in a pool task, turns each entry into a
 * danmaku, spacing them one second apart and marking the last one. When the view's callback
 * receives that marked danmaku, it calls showBarrages again with the stored list, so the batch
 * repeats. Avatars come from GroupGiftDanmuAdapter, whose load callback is forwarded back into the
 * view. Pause, resume and release forward to the DanmakuView, and detaching from the window
 * releases it and clears the adapter's bitmaps.
 */
package com.solrino.gift.groupgift.danmu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.gift.network.data.DataFloatBarrageResp
import com.solrino.giftmodule.R
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer
import master.flame.danmaku.danmaku.model.android.DanmakuContext
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.ui.widget.DanmakuView

class GroupGiftDanmuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int? = 0
) : FrameLayout(context, attrs, defStyle!!) {

    var danmakuView: DanmakuView? = null
    private val danmakuContext: DanmakuContext
    private val parser: BaseDanmakuParser = GroupGiftDanmuParser()
    private var danmuAdapter: GroupGiftDanmuAdapter? = null
    /**
     * Kept so the loop can replay the batch; releaseDanmaku does not reset it, so hasBarrages
     * stays true after a release.
     */
    private var barrageList: List<DataFloatBarrageResp>? = null

    /**
     * Declared before init, so it is already set when initDanmaku hands it to the adapter; Kotlin
     * runs property initialisers and init blocks in declaration order.
     */
    private val imageCallback = object : GroupGiftDanmuAdapter.ImageLoadCallback {
        override fun onResult(danmaku: BaseDanmaku?, isSuccess: Boolean?) {
            if (danmaku == null || isSuccess == null) {
                return
            }
            danmakuView?.c(danmaku, isSuccess)
        }
    }


    init {
        danmakuView = DanmakuView(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(danmakuView, params)
        // Must be assigned before initDanmaku, which configures this context.
        danmakuContext = DanmakuContext.g()
        initDanmaku()

    }

    fun showBarrages(list: List<DataFloatBarrageResp>?) {
        // Null or empty input returns early and leaves the stored list and any running loop as
        // they were.
        if (list.isNullOrEmpty()) {
            return
        }
        this.barrageList = list
        // Building the danmaku runs as a pool task, so this method returns before any item is
        // added.
        ThreadPoolManager.getInstance().postTask {
            // Example: a currentTime of 5000 ms with three entries gives times 6000, 7000 and 8000
            // ms, so the first item comes a second after now.
            var duration = danmakuView?.currentTime ?: 0L
            for ((index, bean) in list.withIndex()) {
                val danmaku: BaseDanmaku = danmakuContext.F.f(1, danmakuContext)
                danmaku.R = bean.headPortraitUrl
                danmaku.d = context.getString(
                    R.string.gift_group_danmu_text,
                    bean.nickname, bean.goodsGroupName, bean.groupNum
                )
                duration += (1 * 1000).toLong()
                danmaku.J(duration)
                danmaku.P = 0L
                // Only danmaku with a non-empty R get Q set to true, which makes
                // GroupGiftDanmuAdapter load their avatar.
                danmaku.Q = !TextUtils.isEmpty(danmaku.R)
                // the last item of the batch triggers the next round once shown
                if (index == list.size - 1) {
                    danmaku.P = 1L
                }
                // An item is added only while a() returns true; otherwise it is skipped, not
                // queued.
                if (danmakuView != null && danmakuView!!.a()) {
                    danmakuView?.b(danmaku)
                }
            }
        }
    }

    fun showBarragesDelayed(list: List<DataFloatBarrageResp>?) {
        // Does nothing when danmakuView is null; otherwise the list is shown 1000 ms later, posted
        // through the view.
        danmakuView?.postDelayed({ showBarrages(list) }, 1000L)
    }

    fun hasBarrages(): Boolean {
        return !barrageList.isNullOrEmpty()
    }

    fun pauseDanmaku() {
        danmakuView?.pause()
    }

    fun resumeDanmaku() {
        if (danmakuView != null) {
            // Resumes only when the view is currently paused.
            if (danmakuView != null && danmakuView!!.isPaused) {
                danmakuView?.resume()
            }
        }
    }

    /**
     * Also drops the adapter's bitmaps and its callback, so avatar loads still in flight are
     * ignored afterwards.
     */
    fun releaseDanmaku() {
        if (danmakuView != null) {
            danmakuView?.release()
        }
        danmuAdapter?.clearCache()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releasing on detach frees the DanmakuView even when the view is removed without an
        // explicit releaseDanmaku call.
        releaseDanmaku()
    }


    private fun initDanmaku() {
        val overlappingEnablePair = HashMap<Int, Int>(2)
        overlappingEnablePair[1] = 4
        val defaultDanmakuMap = HashMap<Int, Boolean>(4)
        defaultDanmakuMap[1] = true
        defaultDanmakuMap[5] = true
        defaultDanmakuMap[4] = true
        // The callback is set before the adapter is passed to B, so the first avatar load already
        // has somewhere to report.
        val adapter = GroupGiftDanmuAdapter(context)
        adapter.callback = imageCallback
        danmuAdapter = adapter
        danmakuContext.F(0).J(false).B(adapter, null).Q(overlappingEnablePair)
            .V(1.8f)
            .w(defaultDanmakuMap)
        danmakuView?.setCallback(object : DrawHandler.Callback {
            override fun a(danmuku: BaseDanmaku) {
                // Only the last item of each batch carries P = 1, so the batch is replayed once
                // per round; in a one-entry list, that single item is the marked one.
                if (danmuku.P == 1L) {
                    barrageList?.let { showBarrages(it) }
                }
            }

            override fun b() {
            }

            override fun c(timer: DanmakuTimer) {

            }

            override fun d() {
                danmakuView?.start()
            }
        })
        danmakuView?.g(false)
        danmakuView?.p(true)
        danmakuView?.i(parser, danmakuContext)
    }
}
