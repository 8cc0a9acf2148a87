/*
 * Horizontal list view that hosts GiftNobleStyleAdapter and reports which style is selected to a
 * GiftNobleStyleCallBack. setData shows or hides the view, loads the list into the adapter, takes
 * the last item flagged isSelected as the selection, scrolls to it after layout, and reports it
 * with false. Clicks on rows come back from the adapter through onNobleStyleSelected and are
 * reported with true. When the view is detached, the pending scroll and the callback are dropped.
 */
package com.solrino.gift.view.noble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.data.noble.DataNobleStyle
import com.solrino.giftmodule.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.rv.LandScapeRecycleView
import decoration.SpaceItemDecoration

class GiftNobleStyleListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), NobleStyleListener {

    companion object {
        const val TAG: String = "GiftNobleStyleListView"
    }

    private var recyclerView: LandScapeRecycleView? = null
    private var adapter: GiftNobleStyleAdapter? = null
    private var itemSpacing: Int = 0

    private var giftNobleStyleCallBack: GiftNobleStyleCallBack? = null

    private var scrollRunnable: Runnable? = null

    /**
     * The order matters: the layout must be inflated before initView looks up swipe_target, and
     * initView must set the 12dp itemSpacing before initRecyclerView builds the decoration from
     * it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.gift_noble_style_list_select_layout, this, true)
        initView()
        initRecyclerView()
        scrollRunnable = Runnable {
            scrollToSelectedPosition()
        }
    }

    private fun scrollToSelectedPosition() {
        adapter?.let {
            val selectedPosition = it.selectedPosition
            recyclerView?.scrollToPosition(selectedPosition)
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = GiftNobleStyleAdapter()
        recyclerView?.addItemDecoration(
            SpaceItemDecoration(
                itemSpacing,
                0,
                itemSpacing,
                0,
                itemSpacing,
                0,
            ),
        )
        recyclerView?.adapter = adapter
        // The adapter reports clicks back to this view, which forwards them to the callback.
        adapter?.listener = this
    }

    private fun initView() {
        itemSpacing = DisplayUtils.dpToPxInt(12)
        recyclerView = findViewById(R.id.swipe_target)
    }

    override fun onNobleStyleSelected(position: Int, dataNobleStyle: DataNobleStyle) {
        // scrollToPosition only scrolls as far as needed to bring the clicked item into view.
        recyclerView?.scrollToPosition(position)
        giftNobleStyleCallBack?.onNobleStyleSelected(true, position, dataNobleStyle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This cancels a scroll that setData posted but has not yet run. The runnable is then
        // nulled, so a later setData builds a new one.
        recyclerView?.removeCallbacks(scrollRunnable)
        scrollRunnable = null
        giftNobleStyleCallBack = null
    }

    fun setData(data: List<DataNobleStyle>?) {
        if (data == null) {
            setVisibility(GONE)
            adapter?.clearData()
            return
        }
        // If no item is flagged, the selection falls back to index 0; if several are flagged, the
        // last one wins, so flags [false, true, true] give 2.
        var autoScrollPosition = 0
        setVisibility(VISIBLE)
        // notifyDataSetChanged only schedules a rebind, so the loop below still reads the flags as
        // they were passed in, before binding overwrites them.
        adapter?.updateData(data)
        for (index in data.indices) {
            val bean = data[index]
            if (bean.isSelected) {
                autoScrollPosition = index
            }
        }
        // A scroll is posted only when the index changes, and the full refresh from updateData
        // already redraws the highlight.
        if (adapter?.selectedPosition != autoScrollPosition) {
            adapter?.selectedPosition = autoScrollPosition
            // Posting delays the scroll until the new data has been laid out.
            recyclerView?.post(scrollRunnable ?: Runnable { scrollToSelectedPosition() }.also { scrollRunnable = it })
        }
        // getOrNull stops an empty list, where the index stays 0, from firing the callback.
        data.getOrNull(autoScrollPosition)?.let { giftNobleStyleCallBack?.onNobleStyleSelected(false, autoScrollPosition, it) }
    }

    fun setGiftNobleStyleCallBack(callBack: GiftNobleStyleCallBack?) {
        giftNobleStyleCallBack = callBack
    }
}
