/*
 * Shows timeline items in a staggered grid, where each cell is a tag view filled from the item's
 * category label. Tapping a tag sends a "music_tag_click" analytics event. The adapter's moduleId
 * and moduleType are copied into each holder only when that holder is created. They therefore need
 * to be set before the grid first lays out, because existing holders keep the values they were
 * given.
 */
package com.solrino.collect.voice.ui.discover.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.analytics.AnalyticsTracker
import com.solrino.sharedbox.radio.LormeVioView
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.unitydata.TimelineItemResp
import app.lormevio.LormeVioHandler

class StaggeredGridViewAdapter(private val context: Context?) : BaseListRecyclerAdapter<TimelineItemResp>() {

    /**
     * Converted from 50 dp to pixels once, then used as the fixed height of every tag view.
     */
    private val itemHeight = DensityUtils.dp2px(50)
    var moduleId: Long? = null
    var moduleType: Int? = null

    /**
     * Stable ids work together with getItemId, which returns the position itself.
     */
    init {
        setHasStableIds(true)
    }

    override fun bindItemClickListeners(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemPosition: Int
    ) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder !is StaggeredViewHolder) {
            return
        }
        // If the item or its category label is null, nothing is set, and the recycled view keeps
        // whatever it showed last.
        val item = getItem(itemPosition)
        item?.categoryLabelResp?.let { category ->
            holder.lormeVioView.layoutParams?.height = itemHeight
            holder.lormeVioView.setData(
                category.iconPic,
                category.iconWidth,
                category.iconHeight,
                category.name,
                category.coverPic,
                category.type,
                category.id
            )

        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Inflates with the parent's context rather than the inflater passed in. attachToRoot is
        // false because RecyclerView attaches the view itself.
        return StaggeredViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    R.layout.voice_discover_item_staggered_grid_view,
                    parent,
                    false
                )
        ).also {
            it.moduleId = moduleId
            it.moduleType = moduleType
        }
    }

    /**
     * The id is the adapter position, so the item at position 2 always has id 2, whatever data it
     * holds.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each holder is its own tag-click callback, so the click event can report this holder's
     * module fields.
     */
    class StaggeredViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        LormeVioHandler.OnTagClickListener {
        val lormeVioView: LormeVioView = itemView.findViewById(R.id.voice_tag_view)
        var moduleId: Long? = null
        var moduleType: Int? = null

        init {
            // Each holder gets its own handler. The handler is set as the view's click listener
            // and then pointed back at this holder, which closes the click path view → handler →
            // onTagClick.
            val tagClickListener = LormeVioHandler()
            lormeVioView.clickedListener = tagClickListener
            tagClickListener.setListener(this)
        }

        private fun trackTagClick(tagId: Long?) {
            // Without a tag id, no event is sent.
            tagId ?: return
            val params = mutableMapOf<String, String>()
            params["tag_id"] = tagId.toString()

            val extraMap = mutableMapOf<String, Any>()
            // Reports "0" when nobody is logged in or the member type is null.
            extraMap["member_type"] =
                LoginInfoManager.getInstance().getDataLogin()?.memberType?.toString() ?: "0"
            // A missing module id or type is reported as 0.
            extraMap["module_id"] = moduleId ?: 0L
            extraMap["module_type"] = moduleType ?: 0

            AnalyticsTracker.getInstance()
                .createEvent(lormeVioView.context, "consume", "music_tag_click")
                .setEventType("1")
                .setUxaParams(extraMap)
                .setParams(params)
                .report()
        }


        /**
         * The type argument is ignored, and only the tag id is tracked.
         */
        override fun onTagClick(type: Int?, tagId: Long?) {
            trackTagClick(tagId)
        }
    }

}
