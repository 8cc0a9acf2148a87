/*
 * Shows one group's timeline feed: newInstance puts the group id into the arguments bundle, and
 * onViewCreated passes it to the GroupCommunityPresenter built by createPresenter, after the base
 * class setup has run.
 */
package com.solrino.group.community

import android.os.Bundle
import android.view.View
import com.solrino.collect.dynamic.flow.DynamicBaseFragment
import com.solrino.collect.dynamic.flow.TimelineFlowView

class DynamicHomeFragment : DynamicBaseFragment<TimelineFlowView, GroupCommunityPresenter>() {

    companion object {
        const val KEY_GROUP_ID = "key_group_id"

        fun newInstance(groupId: String?): DynamicHomeFragment {
            val args = Bundle().apply {
                putString(KEY_GROUP_ID, groupId)
            }
            return DynamicHomeFragment().apply {
                arguments = args
            }
        }
    }

    override fun createPresenter(): GroupCommunityPresenter {
        return GroupCommunityPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.let {
            it.groupId = arguments?.getString(KEY_GROUP_ID)
        }
    }

    fun scrollToTop() {
        // Posting queues the scroll behind pending layout work, and the list is looked up again
        // inside the runnable so the null check applies when it actually runs.
        getRecyclerView()?.post {
            getRecyclerView()?.scrollToPosition(0)
        }
    }

    override val isExposureEnabled: Boolean
        get() = true

    override fun getSourceId(): Int {
        return 3
    }
}
