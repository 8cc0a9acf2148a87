/*
 * Shows category labels from timeline items as tag views in a grid and reports an analytics event
 * when a tag is tapped. createViewHolder inflates the tag layout and copies the adapter's current
 * moduleId and moduleType into the new holder. bindItemClick fills the tag view from the item's
 * categoryLabelResp and fixes the row height. Each holder makes its own LormeVioHandler, sets it
 * as the tag view's clicked listener and registers itself with it, so tag taps come back to
 * onTagClick and then to reportTagClick.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lormevio.LormeVioHandler
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.sharedbox.radio.LormeVioView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.unitydata.TimelineItemResp

class VoiceDiscoverTagAdapter(private val context: Context?) :
    BaseRecyclerAdapter<TimelineItemResp>() {

    private val itemHeight = DisplayUtils.dpToPxInt(50)

    /**
     * Read only when a holder is created, so set these before the list creates its holders;
     * holders that already exist keep the values they copied.
     */
    var moduleId: Long? = null
    var moduleType: Int? = null

    init {
        // Stable ids come from getItemId, which returns the position, so an id belongs to a slot
        // in the list and not to a particular item.
        setHasStableIds(true)
    }

    override fun createViewHolder(
        layoutInflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.voice_discover_item_staggered_grid_view, parent, false)
        val holder = TagViewHolder(view)
        holder.moduleId = moduleId
        holder.moduleType = moduleType
        return holder
    }

    override fun bindItemClick(
        holder: RecyclerView.ViewHolder?,
        adapterPosition: Int,
        position: Int
    ) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder !is TagViewHolder) return
        // A missing item or label returns without calling setData, and the holder's tag view is
        // left as it was.
        val item = getItem(position) ?: return
        val tag = item.categoryLabelResp ?: return
        val layoutParams = holder.tagView.layoutParams
        if (null != layoutParams) {
            // The height is forced to 50 dp, whatever the inflated layout declared.
            layoutParams.height = itemHeight
        }
        holder.tagView.setData(
            tag.iconPic,
            tag.iconWidth,
            tag.iconHeight,
            tag.name,
            tag.coverPic,
            tag.type,
            tag.id
        )
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each holder gets its own handler, so a click is reported with the module values of the
     * holder that was tapped.
     */
    class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LormeVioHandler.OnTagClickListener {
        val tagView: LormeVioView = itemView.findViewById(R.id.voice_tag_view)
        var moduleId: Long? = null
        var moduleType: Int? = null

        init {
            val handler = LormeVioHandler()
            tagView.clickedListener = handler
            handler.setListener(this)
        }

        override fun onTagClick(type: Int?, id: Long?) {
            reportTagClick(id)
        }

        private fun reportTagClick(tagId: Long?) {
            // A null tag id sends no event.
            tagId?.let {
                val user = mutableMapOf<String, String>()
                user["tag_id"] = it.toString()

                val extra = mutableMapOf<String, Any>()
                // With no login data, member_type is sent as 0.
                val memberType = LoginInfoManager.getInstance().dataLogin?.memberType ?: 0
                extra["member_type"] = memberType.toString()
                // Every extra value is turned into a string before sending, so a missing module id
                // goes out as "0".
                extra["module_id"] = moduleId ?: 0L
                extra["module_type"] = moduleType ?: 0

                AnalyticsManager.getInstance()
                    .buildEvent(
                        tagView.context,
                        "consume",
                        "music_tag_click",
                    )
                    .setEventType("1")
                    .setExtraData(extra.mapValues { it.value.toString() })
                    .setParams(user)
                    .report()
            }
        }
    }
}
