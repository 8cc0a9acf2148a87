/*
 * Lists an active partition's picture entries in a horizontal list with no overscroll effect,
 * using RadioActivePictureAdapter. setData hides the list when the partition is null or its
 * content list is null or empty. It also skips all work when an equal partition is bound again.
 * Otherwise the adapter first takes a picture mode from the first entry's height and then receives
 * all the entries.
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

class RadioActivePictureAreaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    LandScapeRecycleView(context, attrs, defStyleAttr) {

    private var adapter: RadioActivePictureAdapter? = null

    var mLayoutManager: RecyclerView.LayoutManager? = null

    private var data: DataActivePartitionResp? = null

    init {
        initView()
    }

    private fun initView() {
        overScrollMode = OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
        mLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setLayoutManager(mLayoutManager)
        // Adds the spacing decoration only when none is present, so the list never ends up with
        // two.
        if (itemDecorationCount == 0) {
            val magin12Dp = DensityUtils.dip2px(context, 12f)
            val magin10Dp = DensityUtils.dip2px(context, 10f)
            addItemDecoration(SpaceItemDecoration(magin10Dp, 0, magin12Dp, 0, magin12Dp, 0))
        }
        adapter = RadioActivePictureAdapter()
        setAdapter(adapter)
    }

    fun setData(data: DataActivePartitionResp?) {
        if (data == null || data.partitionContentRespList == null || data.partitionContentRespList.size == 0) {
            // Clearing the stored partition lets the same partition bind fully again after it has
            // been hidden.
            this.data = null
            visibility = GONE
            return
        }
        if (this.data == data) {
            return
        }
        this.data = data
        visibility = VISIBLE

        // Every entry is shown in the mode derived from the first entry's height alone.
        adapter?.setPictureMode(data.partitionContentRespList[0].height)
        adapter?.setItems(data.partitionContentRespList)
    }
}
