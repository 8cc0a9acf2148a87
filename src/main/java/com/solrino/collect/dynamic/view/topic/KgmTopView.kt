/*
 * Shows one title above a horizontal strip of topic cards with two topics per card. The whole view
 * is clickable and opens the timeline home screen.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.data.party.DataPartyInfo
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class KgmTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var titleView: TextView? = null

    private var recyclerView: RecommendTopicHorizontalView? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.kgm_topic_layout, this)
        titleView = findViewById(R.id.tv_topic_title)
        recyclerView = findViewById(R.id.top_recycler_view)
        this.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                JumpServiceLocator.getInstance().groupJumpService.openTimelineHome(context)
            }
        })
    }


    /**
     * An empty or null list hides the view. Unlike DynamicTopicListView, a null title keeps the
     * previous text instead of clearing it.
     */
    fun setData(title: String?, topic: List<DataPartyInfo>?) {
        if (topic.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            if (null != title) {
                titleView?.text = title
            }
            recyclerView?.setData(ITEMS_PER_ROW, topic)
        }
    }

    companion object{
        /**
         * setData uses this constant, not the one in DynamicTopicListView, so three topics become
         * cards of two and one.
         */
        const val ITEMS_PER_ROW = 2
    }
}
