/*
 * Wraps GiftHotCardStyleAdapter in a horizontal list and acts as its click listener. Every
 * selection, whether from setData or a tap, therefore goes through onItemClick, which scrolls to
 * the row and forwards the event to the callback set by the owner. setData hides the whole view
 * for a null or empty list. Otherwise it picks the initial index, falling back to the saved or
 * default card, marks that index in the adapter and reports it once with fromUser false.
 */
package com.solrino.gift.view.hotcard

import com.solrino.data.gift.DataWarmPackResp
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.ui.rv.LandScapeRecycleView
import decoration.SpaceItemDecoration

/**
 * 热卡选择
 */

class GiftHotCardStyleListView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr), HotCardClickListener {

    companion object {
        const val TAG = "GiftHotCardStyleListView"
    }

    private val adapter by lazy { GiftHotCardStyleAdapter() }
    private val dp8 by lazy { DimenUtils.dpToPxInt(8) }
    private var recyclerView: LandScapeRecycleView? = null
    /**
     * Cleared on detach, so an owner that reattaches this view must set it again.
     */
    private var callback: HotCardClickListener? = null

    init {
        android.view.LayoutInflater.from(context).inflate(R.layout.gift_collect_style_list_select_layout, this, true)
        findRecyclerView()
        setupRecyclerView()
    }

    private fun findRecyclerView() {
        recyclerView = findViewById(R.id.swipe_target)
    }

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            context,
            androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
            false
        )
        adapter.callback = this
        // Spacing is built from the 8dp pixel value computed once in dp8.
        recyclerView?.addItemDecoration(SpaceItemDecoration(dp8, 0, dp8, 0, dp8, 0))
        recyclerView?.adapter = adapter
    }

    fun setData(
        list: List<DataWarmPackResp>?,
        defIdx: Int = -1
    ) {
        var defIndex = defIdx

        // Returning here leaves the adapter's old items and selection unchanged while the view is
        // hidden.
        if (list.isNullOrEmpty()) {
            ViewUtils.hide(this)
            return
        }

        // 如果未传默认下标，通过本地保存的默认赠礼ID获取
        if (defIndex < 0) {
            // With no saved or default match, index 0 is used, so the first card starts selected.
            defIndex = resolveSavedIndex(list, 0)
        }
        // Set before replaceItems so the full rebind already highlights the default row.
        adapter.selectedPosition = defIndex
        adapter.replaceItems(list)

        // 初始化状态时回调一次选中监听
        onItemClick(false, defIndex, list.getOrNull(defIndex))

        ViewUtils.show(this)
    }

    override fun onItemClick(fromUser: Boolean, position: Int, resp: DataWarmPackResp?) {
        // Keeps the chosen row on screen, both for the initial pick and for taps.
        recyclerView?.scrollToPosition(position)
        callback?.onItemClick(fromUser, position, resp)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callback = null
    }

    fun setGiftHotCardStyleCallBack(callback: HotCardClickListener?) {
        this.callback = callback
    }
}
