/*
 * Lists the push definitions as plain centred text rows built in code, one per DataAgoraLiveConfig
 * item. Each row shows the video's desc, or its width and height when desc is empty, and is
 * coloured orange when the item is marked selected and dark grey otherwise.
 */
package com.solrino.room.view.pushdefinition

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter
import com.solrino.room.network.data.DataAgoraLiveConfig

/**
 * The push definitions (the room configuration's video code templates) the host can pick in
 * PushDefinitionSelectDialogFragment: one row each, the selected one highlighted.
 */
class PushDefinitionAdapter : BaseRecyclerAdapter<DataAgoraLiveConfig>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(parent.context)
        val density = parent.resources.displayMetrics.density
        // Each row is 48 dp tall; on a screen of density 3 that is 144 px.
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (48 * density).toInt()
        )
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        return DefinitionHolder(textView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // super runs first; if getItem gives null for this position, the row is left untouched.
        val item = getItem(position) ?: return
        val textView = (holder as? DefinitionHolder)?.textView ?: return
        val video = item.v
        val desc = video?.desc
        // A 1280x720 video with no desc reads "1280x720"; an item with no video gets an empty row.
        textView.text = if (!desc.isNullOrEmpty()) desc else if (video != null) "${video.width}x${video.height}" else ""
        textView.setTextColor(if (item.isSelected) Color.parseColor("#FF8A00") else Color.parseColor("#333333"))
    }

    class DefinitionHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
