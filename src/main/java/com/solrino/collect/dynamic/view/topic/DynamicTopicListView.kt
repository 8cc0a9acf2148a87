/*
 * Shows a titled row of recommended topics with a "more" link. setData decides whether the row is
 * visible and passes the topics to the embedded RecommendTopicHorizontalView, which groups them
 * into cards of three. Tapping "more" first sends an analytics event and then opens the timeline
 * home screen.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

class DynamicTopicListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var letterTitle: TextView? = null

    private var topicTitle: TextView? = null

    private var moreView: TextView? = null

    private var recyclerView: RecommendTopicHorizontalView? = null
    companion object{
        const val ITEMS_PER_ROW = 3
    }
    init {
        // The layout is inflated straight into this view, so the findViewById lookups below only
        // work after this line.
        LayoutInflater.from(context).inflate(R.layout.dynamic_topic_layout, this)
        letterTitle = findViewById(R.id.tv_letter_title)
        topicTitle = findViewById(R.id.tv_topic_title)
        moreView = findViewById(R.id.tv_topic_more)
        recyclerView = findViewById(R.id.top_recycler_view)

        moreView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                trackClickMore()
                JumpServiceLocator.getInstance().groupJumpService.openTimelineHome(context)
            }
        })
    }


    fun trackClickMore() {
        AnalyticsManager.getInstance().createEventBuilderForPage(
            context, "consume", "click_more_recommend"
        ) //当前页面name
            .setPosition("1") //位置顺序
            .send()
    }

    /**
     * Redraws the existing cards and keeps the card grouping from the last setData.
     */
    fun refreshData() {
        recyclerView?.refreshData()
    }

    /**
     * A null or empty list hides the whole row and leaves the old texts in place. Otherwise a null
     * title or letter clears that text.
     */
    fun setData(title: String?, letter:String?, topic: List<DataPartyInfo>?) {
        if (topic.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            topicTitle?.text = title
            letterTitle?.text = letter
            // Each card holds up to ITEMS_PER_ROW topics, so five topics become cards of three and
            // two.
            recyclerView?.setData(ITEMS_PER_ROW, topic)
        }
    }


}
