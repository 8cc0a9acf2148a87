/*
 * Shows radio labels as tag chips for one timeline entry. On each click it first sends an
 * analytics event built from the label and timelineItem, then routes by label type like the other
 * tag adapters. timelineItem must be set before clicks for the event to fire. Without it, or
 * without its radioDramaSetResp, reporting is skipped silently while navigation still happens.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.collect.R
import com.solrino.collect.voice.voicelist.VoiceListActivity
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioLabel
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import chat.JumpServiceLocator

class VoiceFlexboxLayoutVoiceAdapter(private val context: Context?) :
    VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>() {
    /**
     * Supplies the radio and charge fields for reportTagClick, and is read at click time rather
     * than at bind time.
     */
    var timelineItem: TimelineItemResp? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DefaultHolder)?.run {
            val dataCategoryLabel = items[position]
            textView.text = dataCategoryLabel.name
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            layoutInflater.inflate(R.layout.voice_worklist_item_voice_tag, parent, false)
        val holder = DefaultHolder(view)
        holder.itemView.setOnClickListener { view ->
            val currentPos = holder.adapterPosition
            if (currentPos !in items.indices) return@setOnClickListener

            val dataCategoryLabel = items[currentPos]
            // Reporting runs before navigation, so the event is sent even when the type matches no
            // branch.
            reportTagClick(dataCategoryLabel)
            when (dataCategoryLabel.type) {
                0 -> JumpServiceLocator.getInstance().appJumpService
                    .openTagPage(context, dataCategoryLabel.id ?: 0)

                6, 3 -> VoiceListActivity.launchTagList(
                    context,
                    dataCategoryLabel.id ?: 0,
                    dataCategoryLabel.type ?: 0
                )
            }

        }
        return holder
    }

    /**
     * Returns early on a null timeline, label or radioDramaSetResp. Otherwise it sends tag_id and
     * tag_type as event params, and account and radio fields as extra params. Nullable values
     * become the text "null" through toString.
     */
    fun reportTagClick(labelbean: DataRadioLabel?) {
        val timeline = timelineItem
        timeline ?: return
        labelbean ?: return
        timeline.radioDramaSetResp ?: return
        val eventMap: MutableMap<String, String> = HashMap(2)
        eventMap["tag_id"] = labelbean.id.toString()
        eventMap["tag_type"] = labelbean.type.toString()
        val dataMap: MutableMap<String, Any> = HashMap(8)
        // uid and member_type are added only when an account is present.
        ServiceHub.getInstance().accountService.account?.let {
            dataMap["uid"] = it.uid.toString()
            dataMap["member_type"] = it.memberType.toString()
        }
        dataMap["radioId"] = timeline.radioDramaSetResp?.radioDramaId.toString()
        dataMap["radiosetId"] = timeline.radioDramaSetResp?.setId.toString()
        dataMap["biz_type"] = timeline.radioDramaSetResp?.bizType.toString()
        // The key depends on bizType: a value equal to BizType.VOICE.code gives audio_charge_type,
        // and anything else, including null, gives radio_charge_type.
        dataMap[if (timeline.radioDramaSetResp?.bizType == BizType.VOICE.code) "audio_charge_type" else "radio_charge_type"] =
            timeline.radioDramaSetResp?.chargeType.toString()
        AnalyticsTracker
            .getInstance().createEvent(context, "consume", "click_radio_label").setEventType("1")
            .setParams(eventMap).setUxaParams(dataMap).report()
    }


    class DefaultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tv_voice_tag)
    }
}
