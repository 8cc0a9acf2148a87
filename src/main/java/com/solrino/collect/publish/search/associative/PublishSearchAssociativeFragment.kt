/*
 * Inflates the associative search layout for publishing and routes clicks on its cl_associative
 * view to onAssociativeClick.
 */
package com.solrino.collect.publish.search.associative

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrino.base.baseclass.BaseFragment
import com.solrino.collect.R

/**
 * 发布联想搜索
 */
class PublishSearchAssociativeFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_search_publish_associative, container, false)
        // The result of findViewById is used without a null check, so the layout must contain
        // cl_associative or this call throws when the view is created.
        view.findViewById<View>(R.id.cl_associative).setOnClickListener {
            onAssociativeClick(it)
        }
        return view
    }

    private fun onAssociativeClick(view: View) {
    }

    companion object {
        const val TAG = "PublishSearchAssociativeFragment"
    }
}
