/*
 * Renders one topic row with an icon, a title and an info line built from a DataPartyInfo, and
 * opens that topic when tapped. setData binds the item or hides the view for null. The stored
 * partyInfo is what the debounced click later uses to choose the destination and to fill the click
 * analytics event. On construction the view registers itself with SkinCompat and inflates its
 * layout into itself.
 */
package com.solrino.group.topic

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import com.solrino.group.R
import app.time.PluralUtils

import java.util.HashMap

import kotlin.jvm.JvmOverloads

import skin.support.widget.SkinCompatConstraintLayout

class TopicSquareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var infoView: TextView? = null
    private var partyInfo: DataPartyInfo? = null

    init {
        initViews()
    }

    /**
     * Normal topics open the likes timeline and all others the comments timeline; the click is
     * tracked even when no data is bound.
     */
    private fun openTopic() {
        partyInfo?.let {
            if (it.isNormalTopic()) {
                JumpServiceLocator.getInstance().groupJumpService.openTimelineLikes(context, it.id, it.groupId)
            } else {
                JumpServiceLocator.getInstance().groupJumpService.openTimelineComments(context, it.id, it.groupId)
            }
        }
        trackClick()
    }

    private fun initViews() {
        skin.support.SkinCompat.register(context, this)
        LayoutInflater.from(context).inflate(R.layout.group_view_topic_square, this, true)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        infoView = findViewById(R.id.tv_info)
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openTopic()
            }
        })
    }

    fun trackClick() {
        val map: MutableMap<String, String> = HashMap(2)
        // With no data bound, the id is written as the text null.
        map.put("group_activity_id", "${partyInfo?.id}")
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "activities_click").setType("1").setParams(map).report()
    }

    fun setData(info: DataPartyInfo?) {
        if (info == null) {
            this.visibility = View.GONE
            return
        }

        this.visibility = View.VISIBLE
        this.partyInfo = info

        // A null or empty hotTime becomes an empty string, so the info text never shows null
        // there.
        val hotTime = if (!TextUtils.isEmpty(info.hotTime)) info.hotTime else ""

        // timelineCount picks the plural form and is also passed, formatted, as the first
        // argument, followed by hotTime.
        infoView?.text = PluralUtils.getQuantityStringInt(
            context,
            R.plurals.group_topic_square_info,
            info.timelineCount,
            NumberFormatUtils.formatCount(info.timelineCount),
            hotTime,
        )

        // In-active topics get their title wrapped by the tv_party_tag format string and the
        // active icon; other topics show the plain title and the topic icon.
        if (info.isInActiveTopic()) {
            titleView?.text = String.format(context.getString(com.solrino.collect.R.string.tv_party_tag), info.title)
            iconView?.setImageResource(R.drawable.dynamic_icon_active_big)
        } else {
            titleView?.text = info.title
            iconView?.setImageResource(R.drawable.dynamic_icon_topic_big)
        }

    }
}
