/*
 * Shows the topic label of a timeline item and, when tapped, opens that topic and reports an
 * analytics event. setData stores the item and draws the label from
 * dynamicModel.groupActivityResp. The click handler reads the same stored item but takes the topic
 * from videoResp or imgTxtResp, depending on whether the item is a video.
 */
package com.solrino.collect.dynamic.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import com.solrino.unitydata.TimelineItemResp
import skin.support.widget.SkinCompatTextView
import ui.click.DebouncedClickListener

/**
 * 动态话题view
 */
class DynamicTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatTextView(
    context, attrs, defStyleAttr
) {

    private var timelineItem: TimelineItemResp? = null

    init {
        initClickListener()
    }

    private fun initClickListener() {
        // Removes the font's extra top and bottom padding so the text sits tightly beside the left
        // icon.
        includeFontPadding = false
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Does nothing until setData stores an item, and also after setData(null).
                timelineItem?.let {
                    val dataPartyInfo =
                        if (it.isItemTypeVideo) {
                            it.videoResp?.groupActivityResp
                        } else {
                            it.imgTxtResp?.groupActivityResp
                        }
                    dataPartyInfo?.run {
                        // A normal topic opens the timeline comments page using only its id and
                        // groupId; any other kind opens the party detail page with the whole
                        // object.
                        if (isNormalTopic) {
                            JumpServiceLocator.getInstance().groupJumpService
                                .openTimelineComments(context, id, groupId)
                        } else {
                            JumpServiceLocator.getInstance().videoJumpService
                                .openPartyDetail(context, this)
                        }
                        // Runs after either jump, but only when a topic object exists.
                        reportTopicClick(this)
                    }

                }
            }

        })
    }

    private fun reportTopicClick(dataPartyInfo: DataPartyInfo) {
        val param = HashMap<String, String>(3)
        param["topic"] = dataPartyInfo.id.toString()
        param["group"] = dataPartyInfo.groupId.toString()
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "topic_click")
            .setEventType("1")
            .setParams(param)
            .report()
    }

    fun setData(item: TimelineItemResp?) {
        if (item == null) {
            visibility = GONE
            this.timelineItem = null
            return
        }
        // An equal item skips every view update and keeps the current text, icon and visibility.
        if (item == timelineItem) {
            return
        }
        this.timelineItem = item
        val dataPartyInfo = item.dynamicModel?.groupActivityResp
        // The item is still stored here, so a later setData with an equal item returns early and
        // the view stays hidden.
        if (dataPartyInfo == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // An active topic formats its title into the tv_party_tag string and uses the active icon;
        // any other topic shows the plain title with the topic icon.
        if (dataPartyInfo.isInActiveTopic) {
            text = String.format(context.getString(R.string.tv_party_tag), dataPartyInfo.title)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_active_small, 0, 0, 0)
        } else {
            text = dataPartyInfo.title
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.dynamic_icon_topic_small, 0, 0, 0)
        }
    }

}
