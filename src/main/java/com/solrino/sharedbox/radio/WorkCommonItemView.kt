/*
 * Base ConstraintLayout for work item rows: subclasses must bind a TimelineItemResp and accept a
 * FragmentManager, and may override the empty bind and sort-listener hooks. It stores the item
 * click callback, which subclasses read through onWorkClickListener.
 */
package com.solrino.sharedbox.radio

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.event.EventCallback2
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.unitydata.TimelineItemResp

abstract class WorkCommonItemView constructor(
    context: Context, attributes:
    AttributeSet? = null, defAttr: Int = 0
) : ConstraintLayout(context, attributes, defAttr) {

    /**
     * Defaults to true; nothing in this class reads it.
     */
    var showNatureLabel = true
    protected var onWorkClickListener: EventCallback2? = null
    /**
     * Passing null clears the stored callback.
     */
    fun setOnItemClickListener(itemOnClickListener: EventCallback2?) {
        onWorkClickListener = itemOnClickListener
    }

    abstract fun setData(resp: TimelineItemResp?)

    abstract fun setFragmentManager(fragmentManager: FragmentManager?)

    open fun setGetSortTypeListener(listener: SortTypeListener?) {}

    open fun bindTimelineItem(resp: TimelineItemResp?) {}

    open fun bindDramaSet(set: DataRadioDramaSet?) {}

    open fun bindTimelineStatus(resp: TimelineItemResp?) {}
}
