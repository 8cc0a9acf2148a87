/*
 * Shows one topic row with an icon and a title; tapping it opens that topic and records an
 * analytics click. Construction inflates the layout and wires the click handler. setData then
 * binds a topic and report module, or hides the row when the topic is null. Both click actions
 * read the topic that setData stored, so a tap before any topic is bound neither navigates nor
 * reports.
 */
package com.solrino.radio.recommendv2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solrino.common.analytics.AnalyticsHelper
import com.solrino.data.party.DataPartyInfo
import com.solrino.radio.R
import com.solrino.radio.recommendv2.analytics.ReportModuleInfo
import com.solrino.router.jump.JumpRouter
import listener.ViewClickListener
import skin.support.widget.SkinCompatConstraintLayout

class RecommendTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    /**
     * Set only by setData when it gets a non-null topic, and read by both click actions.
     */
    private var partyInfo: DataPartyInfo? = null
    /**
     * Optional module context that fills the click report's extras; when null, those extras go out
     * empty.
     */
    var moduleInfo: ReportModuleInfo? = null


    private fun navigateToTopic(){
        partyInfo?.let {
            JumpRouter.Companion.getInstance().getJumper().openTopic(context, it.id
                , it.groupId)
        }
    }

    init {
        initView()
    }

    private fun initView(){
        skin.support.SkinCompat.register(context, this)
        LayoutInflater.from(context).inflate(R.layout.radio_view_topic, this, true)
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        // Navigation runs before reporting, and each of the two returns without effect while no
        // topic is bound.
        setOnClickListener(object : ViewClickListener() {
            override fun onSingleClick(v: View) {
                navigateToTopic()
                reportTopicClick()
            }
        })
    }

    private fun reportTopicClick() {
        // No event is sent unless a topic has been bound.
        val party = partyInfo ?: return
        // The topic id goes into params and the module fields go into extras, as strings; for
        // example, a moduleIndex of 3 is sent as "3".
        val extras: MutableMap<String, String> = HashMap(2)
        extras["topic"] = party.id.toString()
        val extras2: MutableMap<String, String> = HashMap(8)
        moduleInfo?.let { info ->
            extras2["module_name"] = info.moduleName
            extras2["module_index"] = info.moduleIndex.toString()
            extras2["module_id"] = info.moduleId.toString()
            extras2["module_type"] = info.moduleType.toString()
        }
        AnalyticsHelper
            .getInstance()
            .event(context, "consume", "community_topic_click")
            .label("1")
            .params(extras)
            .extras(extras2)
            .report()
    }


    fun setData(partyInfo: DataPartyInfo?, moduleInfo: ReportModuleInfo?){
        // Module info is replaced on every call, even when the topic is null and the row is
        // hidden.
        this.moduleInfo = moduleInfo
        if (null == partyInfo){
            visibility = GONE;
            return
        }
        visibility = VISIBLE;
        this.partyInfo = partyInfo;
        titleView?.text = partyInfo.title
        // A topic with isInActiveTopic set gets the fox icon; any other topic gets the normal
        // icon.
        if (partyInfo.isInActiveTopic){
            iconView?.setImageResource(R.drawable.dynamic_icon_topic_fox)
        } else {
            iconView?.setImageResource(R.drawable.dynamic_icon_topic_normal)
        }
    }

    companion object{

        /**
         * The width fills the parent and the height wraps the content, using LinearLayout params,
         * so the row suits a LinearLayout parent.
         */
        fun createView(context: Context) : RecommendTopicView{
            val view = RecommendTopicView(context);
            view.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            return view
        }
    }
}
