/*
 * Horizontal, scroll-bar-free list that shows a partition's radio drama sets through
 * RadioActiveMusicAdapter. setData hides the view when the partition has no sets. Otherwise it
 * passes the partition and then its set list to the adapter.
 */
package com.solrino.radio.active.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.network.data.DataActivePartitionResp
import com.solrino.ui.rv.LandScapeRecycleView
import decoration.SpaceItemDecoration

class RadioActiveMusicAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LandScapeRecycleView(context, attrs, defStyleAttr) {

    /** RecyclerView 的布局管理器。 */
    private var layoutManager: RecyclerView.LayoutManager? = null

    /** 适配器。 */
    private var adapter: RadioActiveMusicAdapter? = null

    /** 分区的数据。 */
    private var partitionData: DataActivePartitionResp? = null

    init {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        overScrollMode = OVER_SCROLL_NEVER
        // 设置横向滑动条不显示
        isHorizontalScrollBarEnabled = false
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        setLayoutManager(layoutManager)
        // Keeps the spacing decoration from being added a second time.
        if (itemDecorationCount == 0) {
            val space = DensityUtils.dip2px(context, 12f)
            val horizontalSpace = DensityUtils.dip2px(context, 10f)
            addItemDecoration(SpaceItemDecoration(horizontalSpace, 0, space, 0, space, 0))
        }
        adapter = RadioActiveMusicAdapter()
        setAdapter(adapter)
    }

    fun setData(data: DataActivePartitionResp?) {
        if (data == null || data.radioDramaSetRespList == null || data.radioDramaSetRespList.size == 0) {
            visibility = GONE
            partitionData = null
        } else {
            // Rebinding the same partition skips resetting the adapter.
            if (partitionData == data) return
            partitionData = data
            visibility = VISIBLE
            // The partition is handed to the adapter before its items.
            adapter?.setPartition(partitionData)
            adapter?.setItems(partitionData?.radioDramaSetRespList)
        }
    }

    // -- 属性方法 --

    fun getMLayoutManager(): RecyclerView.LayoutManager? {
        return layoutManager
    }

    fun setMLayoutManager(mLayoutManager: RecyclerView.LayoutManager?) {
        // Only replaces the field. The RecyclerView keeps the manager that was set in
        // initRecyclerView.
        layoutManager = mLayoutManager
    }

}
