/*
 * One feed page of the lottery zone. newInstance stores the type in the arguments Bundle under the
 * presenter's SORT_TYPE_KEY, and createPresenter passes those arguments to
 * LotteryZoneFeedPresenter, which reads the key back as its sort type. The remaining overrides
 * adjust inherited list behavior, such as the empty-state text.
 */
package com.solrino.group.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.TimelineFlowView
import com.solrino.group.R

class LotteryZoneFragment : DynamicBaseFragment<TimelineFlowView, LotteryZoneFeedPresenter>() {
    override fun createPresenter(): LotteryZoneFeedPresenter {
        return LotteryZoneFeedPresenter(arguments)
    }

    /**
     * Always reports true, regardless of the list's actual refresh state.
     */
    override fun isRefreshing(): Boolean = true

    override fun setRefreshEnabled(enable: Boolean) {
        super.setRefreshEnabled(enable)
        // The empty-state text is replaced only when refreshing is enabled. Disabling refresh
        // keeps whatever text the view already has.
        if (enable) {
            emptyView?.findViewById<TextView>(R.id.empty_tv)?.text =
                getString(R.string.group_no_lottery)
        }
    }

    override val isBackgroundEnabled: Boolean get() {
        return true
    }

    override fun createLazyView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Adds nothing to the inherited view creation.
        return super.createLazyView(inflater, container, savedInstanceState)
    }

    companion object {

        @JvmStatic
        fun newInstance(type: Int): LotteryZoneFragment {
            val argData = Bundle()
            // This key must match the one LotteryZoneFeedPresenter's init reads, or every page
            // would load with type 0.
            argData.putInt(LotteryZoneFeedPresenter.SORT_TYPE_KEY, type)
            val fragment = LotteryZoneFragment()
            fragment.arguments = argData
            return fragment
        }
    }
}
