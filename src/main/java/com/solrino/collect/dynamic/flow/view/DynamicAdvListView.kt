/*
 * Shows a horizontal strip of marketing ads inside a ConstraintLayout, backed by an
 * AdvImageAdapter on a horizontal WrapLinearLayoutManager. The init block sets the list's spacing,
 * adapter and themed divider. showAdvList and setClickListener then work on that adapter.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.DynamicThemeConfig
import com.solrino.data.adv.DataAdv
import com.solrino.sharedbox.utils.DisplayUtils
import decoration.SpaceItemDecoration

class DynamicAdvListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var advRecyclerView: UxinRecyclerView? = null

    private var advAdapter: AdvImageAdapter? = null

    init {
        View.inflate(context, R.layout.dynamic_item_adv_layout, this)
        advRecyclerView = findViewById(R.id.dynamic_adv_list)
        // Each of the three spacing arguments that is set uses 12dp. The other three are zero.
        advRecyclerView?.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dpToPxInt(12), 0,
                DisplayUtils.dpToPxInt(12), 0,
                DisplayUtils.dpToPxInt(12), 0
            )
        )
        advAdapter = AdvImageAdapter()
        advRecyclerView?.layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        advRecyclerView?.setAdapter(advAdapter)
        // With no theme config, the divider keeps the background from its layout.
        val cardStyle= DynamicThemeConfig.getInstance().config
        cardStyle?.applyBackgroundRes(findViewById(R.id.dynamic_adv_divider),cardStyle.imageRes)
    }

    /**
     * 展示营销广告列表
     */
    fun showAdvList(advList: List<DataAdv>?) {
        // A null or empty list hides the whole view but leaves the adapter's previous items in
        // place.
        if (advList.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            advAdapter?.setItems(advList)
        }
    }

    fun setClickListener(listener: TimelineItemListener){
        // The adapter is created in init, so this assignment takes effect whether it runs before
        // or after showAdvList.
        advAdapter?.itemClickListener2 = listener
    }
}
