/*
 * Shows a collapsible list of performer cards whose container height is animated to fit the item
 * count. setData rebuilds one item view per entry and expands the container, while the close
 * button or an empty list collapses it to zero. A follow change from any item is forwarded out
 * through attentionCallBack and then replayed onto every item. Views are looked up after a post,
 * or earlier by setData if it runs first.
 */
package com.solrino.radio.view

import callback.Callback2
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import ui.click.DebouncedClickListener
import com.solrino.data.radio.DataCVInfo
import com.solrino.radio.R
import com.solrino.radio.extension.dpToPx
import com.solrino.radio.extension.showView

/**
 * 主演卡片列表，高度随条目数以动画展开或收起
 */
class RadioMainPerformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var closeView: ImageView? = null
    private var performListView: LinearLayout? = null
    /**
     * Holds the last non-empty list and is emptied on an empty update, so a second empty update
     * does not animate again.
     */
    private val dataList = mutableListOf<DataCVInfo>()
    /**
     * Receives true when setData shows the list and false when the close button is tapped.
     */
    var attentionMainPerformShowCallBack: ((Boolean) -> Unit)? = null
    var attentionCallBack: ((Boolean, Long) -> Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.radio_layout_main_perform, this, true)
        // Deferred with post, so views are looked up on a later pass. A setData call before then
        // looks the views up itself.
        post { setupViews() }
    }

    fun setData(list: List<DataCVInfo>?) {
        // A null list leaves the current content and height untouched.
        if (null == list) return
        if (list.isEmpty()) {
            if (dataList.isNotEmpty()) animateHeight(0)
            dataList.clear()
            return
        }

        dataList.clear()
        dataList.addAll(list)
        // Covers setData running before the posted setupViews; the close listener is still bound
        // only by that later pass.
        if (performListView == null) bindViews()
        performListView?.removeAllViews()

        for (info in dataList) {
            val item = RadioMainPerformItemView(context, itemHeight)
            item.setData(info)
            // Every item reports through the same handler, which also refreshes its siblings.
            item.attentionCallBack = Callback2 { followed, uid -> onAttentionChanged(followed, uid) }
            performListView?.addView(item)
        }

        showView(this)
        attentionMainPerformShowCallBack?.invoke(true)
        // The target is item count times itemHeight plus 118 dp, converted to pixels; three items
        // give 3 × 58 + 118 = 292 dp.
        animateHeight((dataList.size * itemHeight + 118f).dpToPx())
    }

    /** 高度动画 */
    private var heightAnimator: ValueAnimator? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops an in-flight animation so it no longer writes layout params to a detached view.
        heightAnimator?.cancel()
        heightAnimator?.removeAllListeners()
        heightAnimator = null
    }

    private fun setupViews() {
        bindViews()
        bindCloseListener()
    }

    private fun bindViews() {
        closeView = findViewById(R.id.iv_main_close)
        performListView = findViewById(R.id.ll_main_perform_list)
    }

    fun bindCloseListener() {
        closeView?.setOnClickListener(closeClickListener)
    }

    private val closeClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Only the close icon triggers the collapse.
            if (v?.id == R.id.iv_main_close) {
                attentionMainPerformShowCallBack?.invoke(false)
                animateHeight(0)
            }
        }
    }

    /**
     * Item height in dp, used both for each item view and for the expanded height.
     */
    private var itemHeight = 58f

    private fun animateHeight(targetHeight: Int) {
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so they count as 0 and the first
        // expansion grows from zero.
        val currentHeight = layoutParams.height.let { if (it < 0) 0 else it }
        // Runs for 200 ms, writing each animated value back as the exact pixel height.
        heightAnimator = ValueAnimator.ofInt(currentHeight, targetHeight).setDuration(200L)
        heightAnimator?.addUpdateListener { animator ->
            val lp = layoutParams
            lp.height = animator.animatedValue as Int
            layoutParams = lp
        }
        heightAnimator?.start()
    }

    private fun onAttentionChanged(followed: Boolean, uid: Long) {
        attentionCallBack?.invoke(followed, uid)
        // 通知列表中所有 item 切换关注状态显示
        notifyItemsAttention(followed, uid)
    }

    /** 通知所有子 item 切换关注状态显示 */
    fun notifyItemsAttention(followed: Boolean, uid: Long) {
        // There is nothing to update before the list view has been looked up.
        val list = performListView ?: return
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            // Children of other types are skipped; every item is given the uid and the new state.
            if (child is RadioMainPerformItemView) {
                child.updateFollowState(followed, uid)
            }
        }
    }
}
