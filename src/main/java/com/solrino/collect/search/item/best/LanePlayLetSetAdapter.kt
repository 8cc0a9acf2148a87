/*
 * Shows the episode items of one drama as a search result list. Any item whose id equals MORE_ID
 * is drawn as a "look more" card instead. getViewType picks the card kind from the item id,
 * createItemViewHolder builds the view and registers its clickable child, and
 * bindItemClickListeners fills it. Clicks return to the adapter through onItemClick, which opens a
 * scene through the sceneRouter and then sends an analytics event. The owner must set dramaId,
 * searchType, moduleType and searchWord before any click, because both the scene request and the
 * events read them at click time.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.ItemClickListener
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.collect.R
import com.solrino.analytics.AnalyticsTracker
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.data.video.DataLocalBlackScene
import chat.JumpServiceLocator
import java.util.HashMap

class LanePlayLetSetAdapter(context: Context) : BaseListRecyclerAdapter<DataHomeVideoContent>(),
    ItemClickListener {

    val context: Context = context
    /**
     * Goes into every scene request and every event, and stays 0 until the owner assigns it.
     */
    var dramaId: Long = 0
    /**
     * searchType, moduleType and searchWord are read only when a click happens. A null becomes an
     * empty string in events, while searchWord goes to the scene builder unchanged.
     */
    var searchType: String? = null
    var moduleType: String? = null
    var searchWord: String? = null

    /**
     * Makes this adapter its own click listener, so every child registered through
     * BaseViewHolder.setOnClickListener reports to onItemClick.
     */
    init {
        setOnItemClickListener(this)
    }

    /**
     * A sentinel item whose id is MORE_ID selects TYPE_MORE. A null item or any other id falls
     * back to TYPE_ITEM.
     */
    protected override fun getViewType(position: Int): Int {
        val dataHomeVideoContent = getItem(position)
        if (dataHomeVideoContent != null && dataHomeVideoContent.id == MORE_ID) {
            return TYPE_MORE
        }
        return TYPE_ITEM
    }

    /**
     * Binds content as well as the base click wiring. The more card only gets its label, and a
     * regular card gets its item only when its root view is a SearchPlayLetSetView, which
     * createItemViewHolder supplies for TYPE_ITEM.
     */
    protected override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        if (getItemViewType(position) == TYPE_MORE) {
            if (holder is BaseViewHolder) {
                holder.setTextRes(R.id.tv_more, R.string.person_search_look_more)
            }
        } else {
            val itemView = holder?.itemView
            if (itemView is SearchPlayLetSetView) {
                itemView.setData(getItem(position))
            }
        }
    }

    protected override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        if (type == TYPE_MORE) {
            val itemView = inflater.inflate(R.layout.search_result_lane_item_look_more, parent, false)
            // A fixed 94 x 50 dp size, converted to pixels, replaces whatever size the inflated
            // layout declared.
            itemView.layoutParams = ViewGroup.LayoutParams(DimenUtils.dpToPx(94), DimenUtils.dpToPx(50))
            val holder = BaseViewHolder(itemView, this)
            holder.setOnClickListener(R.id.card_more)
            return holder
        }
        // Regular cards are built in code rather than inflated, and bg_episode is the only
        // clickable child registered on them; onItemClick dispatches on that id.
        val context = parent.context
        val itemView = SearchPlayLetSetView(context)
        val holder = BaseViewHolder(itemView, this)
        holder.setOnClickListener(R.id.bg_episode)
        return holder
    }

    /**
     * Reads the item through the passed adapter, so a null adapter or an item that is not a
     * DataHomeVideoContent ends the click with no navigation and no event.
     */
    override fun onItemClick(adapter: BaseListRecyclerAdapter<*>?, view: View?, position: Int) {
        val viewId = view?.id
        val dataHomeVideoContent = if (adapter == null) null else adapter.getItem(position)
        if (dataHomeVideoContent !is DataHomeVideoContent) {
            return
        }
        // Both branches build the request with the same keyword, scene number, subtype and drama
        // id. Only the episode card adds its own video id, so the more card's request has no video
        // id and carries the sentinel item's subType.
        if (viewId == R.id.bg_episode) {
            JumpServiceLocator.getInstance().sceneRouter.openBlackScene(context,
                DataLocalBlackScene.Builder
                    .with()
                    .setKeyword(searchWord)
                    .setScene(36)
                    .setSubType(dataHomeVideoContent.subType)
                    .setVideoId(dataHomeVideoContent.id)
                    .setDramaId(dramaId)
                    .build()
            )
            trackOneSetClick(dataHomeVideoContent)
        } else if (viewId == R.id.card_more) {
            JumpServiceLocator.getInstance().sceneRouter.openBlackScene(context,
                DataLocalBlackScene.Builder
                    .with()
                    .setKeyword(searchWord)
                    .setScene(36)
                    .setSubType(dataHomeVideoContent.subType)
                    .setDramaId(dramaId)
                    .build()
            )
            trackMoreClick(dataHomeVideoContent)
        }
    }

    /**
     * Builds the per-episode click event. For an item with bizType 3, setNo 5 and id 42 under
     * dramaId 7, it sends dramaid=7, episodeid=5, video=42 and biz_type=3. A bizType of 0 or less
     * leaves biz_type out.
     */
    private fun trackOneSetClick(dataHomeVideoContent: DataHomeVideoContent?) {
        if (dataHomeVideoContent == null) {
            return
        }
        val params = HashMap<String, String>(12)
        params["search_word"] = searchWord ?: ""
        params["search_type"] = searchType ?: ""
        params["module_type"] = moduleType ?: ""
        if (dataHomeVideoContent.bizType > 0) {
            params["biz_type"] = dataHomeVideoContent.bizType.toString()
        }
        params["dramaid"] = dramaId.toString()
        params["episodeid"] = dataHomeVideoContent.setNo.toString()
        params["video"] = dataHomeVideoContent.id.toString()
        AnalyticsTracker.getInstance().createEvent(
            context,
            "consume",
            "best_shortvideo_card_oneset_click"
        )
            .setType("1")
            .setParams(params)
            .send()
    }

    /**
     * Sends the same search fields as trackOneSetClick, but only the drama id identifies the
     * target, with no episode or video.
     */
    private fun trackMoreClick(dataHomeVideoContent: DataHomeVideoContent?) {
        if (dataHomeVideoContent == null) {
            return
        }
        val params = HashMap<String, String>(8)
        params["search_word"] = searchWord ?: ""
        params["search_type"] = searchType ?: ""
        params["module_type"] = moduleType ?: ""
        if (dataHomeVideoContent.bizType > 0) {
            params["biz_type"] = dataHomeVideoContent.bizType.toString()
        }
        params["dramaid"] = dramaId.toString()
        AnalyticsTracker.getInstance().createEvent(context, "consume", "click_more_recommend")
            .setType("1")
            .setParams(params)
            .send()
    }

    companion object {
        private const val TYPE_MORE = 1
        private const val TYPE_ITEM = 2

        const val MORE_ID = -777L
    }
}
