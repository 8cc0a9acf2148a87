/*
 * The styles show in a horizontal RecyclerView whose adapter reports taps back through this view's
 * OnStyleSelectListener implementation. A tap scrolls to the tapped position and forwards it to
 * the callback; setData fills the adapter, marks the selected position, scrolls to it and reports
 * it. The callback is read at each event, so one set after setData hears only later taps and
 * loads.
 */
package com.solrino.gift.view.collect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.data.gift.DataGoodsCollectStyle
import com.solrino.giftmodule.R
import com.solrino.ui.rv.LandScapeRecycleView

/**
 * 礼物收集玩法 款式选择列表: a horizontal list of a gift's collect styles. A tap, and setData
 * itself, tell the callback which style is selected (isCheckMode true only for a tap).
 */
class GiftCollectStyleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), OnStyleSelectListener {

    private var recyclerView: LandScapeRecycleView? = null
    private val adapter = GiftCollectStyleListAdapter()
    private var giftCollectStyleCallBack: GiftCollectSelectionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_collect_style_list_select_layout, this, true)
        recyclerView = findViewById(R.id.swipe_target)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = adapter
        adapter.listener = this
    }

    override fun onStyleSelected(position: Int, style: DataGoodsCollectStyle) {
        recyclerView?.scrollToPosition(position)
        giftCollectStyleCallBack?.onCollectStyleSelected(true, position, style)
    }

    /**
     * The last style flagged selected is selected; if none is flagged, the first one.
     */
    fun setData(data: List<DataGoodsCollectStyle>?) {
        // Returning here skips the callback, so listeners hear nothing when the list empties.
        if (data.isNullOrEmpty()) {
            visibility = GONE
            adapter.clearItems()
            return
        }
        visibility = VISIBLE
        adapter.updateItems(data)
        var selectedPosition = 0
        // The loop never breaks, so the last flagged index wins: flags at 1 and 3 select 3.
        data.forEachIndexed { index, style ->
            if (style.isSelected) {
                selectedPosition = index
            }
        }
        adapter.selectedPosition = selectedPosition
        recyclerView?.scrollToPosition(selectedPosition)
        giftCollectStyleCallBack?.onCollectStyleSelected(false, selectedPosition, data[selectedPosition])
    }

    fun setGiftCollectStyleCallBack(callBack: GiftCollectSelectionListener?) {
        giftCollectStyleCallBack = callBack
    }
}
