/*
 * Renders one topic as an icon and a title inflated from a chosen layout, opens the topic's
 * timeline on tap and sends a click event. The layout resource decides which event is sent: the
 * default layout sends community_topic_click with module extras, and any other layout sends
 * click_group_topic. setData stores the topic and module info that the click handler reads later.
 * createView is the factory RecommendTopicCardView uses to build instances with layout params.
 */
package com.solrino.collect.dynamic.view.topic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.party.DataPartyInfo
import com.solrino.data.recommend.ReportModuleInfo
import skin.support.SkinCompat
import skin.support.widget.SkinCompatConstraintLayout
import ui.click.DebouncedClickListener

/**
 * layoutRes has no default and comes after defaulted parameters, so Kotlin callers pass it by
 * name, as createView does. It is assigned before the init block runs, which initView relies on
 * when it inflates the layout.
 */
class RecommendTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var layoutRes: Int
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null

    /**
     * Set by setData and read by the click handlers. While it is null, taps neither navigate nor
     * report.
     */
    private var partyInfo: DataPartyInfo? = null

    var moduleInfo: ReportModuleInfo? = null

    init {
        initView()
    }

    private fun openTopic() {
        partyInfo?.let {
            JumpServiceLocator.getInstance().groupJumpService.openTimelineLikes(
                context, it.id, it.groupId
            )
        }
    }


    private fun initView() {
        SkinCompat.register(context, this)
        // Passing true attaches the inflated layout to this view, so the ids below are looked up
        // inside it.
        LayoutInflater.from(context).inflate(layoutRes, this, true)

        iconView = findViewById(R.id.iv_icon)

        titleView = findViewById(R.id.tv_title)
        // Navigation runs before the event is sent, and both read partyInfo.
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                openTopic()
                trackClick()
            }
        })
    }


    /**
     * 是否为默认布局
     */
    private fun isDefaultLayout(): Boolean {
        // Decides which analytics event trackClick sends.
        return layoutRes == DEFAULT_LAYOUT
    }

    /**
     * 上报
     */
    private fun trackClick() {
        val party = partyInfo ?: return
        if (isDefaultLayout()) {
            //走通用话题上报
            val topicParams: MutableMap<String, String> = HashMap(2)
            topicParams["topic"] = party.id.toString()
            // The group key is added only for positive ids, so a topic outside any group sends
            // just the topic key.
            if (party.groupId > 0) {
                topicParams["group"] = party.groupId.toString()
            }
            val extraMap = HashMap<String, String>(8)
            // Module extras are added only when setData received module info.
            moduleInfo?.let {
                extraMap["module_name"] = it.moduleName
                extraMap["module_index"] = it.moduleIndex.toString()
                extraMap["module_id"] = it.moduleId.toString()
                extraMap["module_type"] = it.moduleType.toString()
            }
            //执行上报
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "consume", "community_topic_click"
            ) //当前页面name
                .setPosition("1") //位置顺序
                .setParams(topicParams).setExtras(extraMap).send()
        } else {
            //走部落话题上报
            val topicParams: MutableMap<String, String> = HashMap(2)
            // This branch sends no module extras.
            topicParams["topic_id"] = party.id.toString()
            topicParams["click_type"] = "topic"
            //执行上报
            AnalyticsManager.getInstance().createEventBuilderForPage(
                context, "consume", "click_group_topic"
            ) //当前页面name
                .setPosition("1") //位置顺序
                .setParams(topicParams).send()
        }
    }

    fun setData(model: DataPartyInfo?, moduleInfo: ReportModuleInfo? = null) {
        // Module info is replaced even when model is null, before the early return.
        this.moduleInfo = moduleInfo
        if (model == null) {
            // A null model hides the view but keeps the previous partyInfo.
            visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        partyInfo = model

        // Active topics get the active icon and a title built from the tv_party_tag format string
        // with the topic title. Other topics show the raw title with the plain topic icon.
        if (model.isInActiveTopic) {
            iconView?.setImageResource(R.drawable.dynamic_icon_active_big)
            titleView?.text =
                String.format(context.getString(R.string.tv_party_tag), model.title)
        } else {
            titleView?.text = model.title
            iconView?.setImageResource(R.drawable.dynamic_icon_topic_big)
        }
    }

    companion object {
        private val DEFAULT_LAYOUT = R.layout.dynamic_view_topic

        fun getDefaultLayout(): Int = DEFAULT_LAYOUT

        fun createView(context: Context,
                       layoutRes: Int = getDefaultLayout(),
                       width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
                       height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        ): RecommendTopicView {
            // The defaults give a full-width row whose height fits its content, which is what
            // RecommendTopicCardView relies on when stacking children.
            return RecommendTopicView(context, layoutRes = layoutRes).apply {
                val lp = ViewGroup.LayoutParams(width, height)
                this.layoutRes = layoutRes
                this.layoutParams = lp
            }
        }
    }

}
