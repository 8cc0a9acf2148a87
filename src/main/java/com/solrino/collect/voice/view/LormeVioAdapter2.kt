/*
 * Shows a list of DataRadioLabel tags as text chips and handles taps on them. The click listener
 * is attached once per holder in createItemViewHolder; when a tag is tapped, it logs an analytics
 * event and then opens a screen chosen by the tag's type. Type 0 opens timeline settings through
 * the group jump service, and types 6 and 3 open the VoiceListActivity tag list. The logged event
 * takes its drama-set fields from timelineItem, so that property must be set for any event to be
 * sent.
 */
package com.solrino.collect.voice.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.collect.R
import com.solrino.collect.voice.voicelist.VoiceListActivity
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioLabel
import com.solrino.unitydata.TimelineItemResp
import account.ServiceHub
import java.util.HashMap

class LormeVioAdapter2(private val context: Context?) : VoiceFlexboxLayoutBaseAdapter<DataRadioLabel>() {
    /**
     * When this is null, or its radioDramaSetResp is null, reportTagClick sends nothing, but
     * tapping a tag still navigates.
     */
    var timelineItem: TimelineItemResp? = null

    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagText: AppCompatTextView

        init {
            tagText = itemView.findViewById(R.id.tv_voice_tag)
        }
    }

    override fun createItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(
            R.layout.voice_worklist_item_voice_tag, parent, false
        )
        val viewHolder = TagViewHolder(itemView)
        // The listener is bound once per holder and looks up the position only at tap time, so a
        // recycled holder always acts on the item it currently shows.
        itemView.setOnClickListener { view -> onTagClick(viewHolder, this, view) }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TagViewHolder) {
            val tag = items[position]
            viewHolder.tagText.text = tag.name
        }
    }

    private fun onTagClick(
        viewHolder: TagViewHolder,
        adapter: LormeVioAdapter2,
        view: View
    ) {
        val adapterPosition = viewHolder.adapterPosition
        // adapterPosition is -1 when the holder is detached or its item was removed before the
        // next layout, so such taps are dropped here.
        if (adapterPosition < 0 || adapterPosition >= adapter.items.size) {
            return
        }
        val tag = adapter.items[adapterPosition]
        // The event is logged before the type check, so tags with a null type or an unhandled type
        // such as 5 are still logged but open nothing.
        reportTagClick(tag)
        when (tag.type ?: return) {
            0 -> {
                // The Long id is narrowed to Int for this call, and a null id becomes 0.
                JumpServiceLocator.getInstance().groupJumpService.openTimelineSettings(context,
                    tag.id?.toInt() ?: 0)
            }
            6, 3 -> {
                // The tag's own type is passed as the tag type; launchTagList always sets the list
                // type to 2 itself.
                VoiceListActivity.VoiceListLauncher.launchTagList(
                    context, tag.id ?: 0L,
                    tag.type ?: 0
                )
            }
        }
    }

    fun reportTagClick(tag: DataRadioLabel?) {
        val timeline = timelineItem ?: return
        if (tag == null) {
            return
        }
        val radioDramaSet = timeline.radioDramaSetResp ?: return
        val conentMap: MutableMap<String, String> = HashMap<String, String>(2)
        conentMap["tag_id"] = "${tag.id}"
        conentMap["tag_type"] = tag.type.toString()
        val extMap: MutableMap<String, Any> = HashMap<String, Any>(8)
        val dataLogin = ServiceHub.getInstance().accountService
            .account
        if (dataLogin != null) {
            extMap["uid"] = dataLogin.uid.toString()
            extMap["member_type"] = dataLogin.memberType.toString()
        }
        extMap["radioId"] = radioDramaSet.radioDramaId.toString()
        extMap["radiosetId"] = radioDramaSet.setId.toString()
        extMap["biz_type"] = radioDramaSet.bizType.toString()
        // For example, when bizType equals BizType.VOICE.code, the charge type is stored under
        // "audio_charge_type"; any other bizType uses "radio_charge_type".
        val chargeKey = if (radioDramaSet.bizType == BizType.VOICE.code) "audio_charge_type" else "radio_charge_type"
        extMap[chargeKey] = radioDramaSet.chargeType.toString()

        // mapValues builds a new map with every extra value as a String, because setExtraParams
        // receives a String-valued map.
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "consume", "click_radio_label")
            .setType("1").setContentParams(conentMap).setExtraParams(extMap.mapValues { it.value.toString() }).commit()
    }

}
