/*
 * Shows a lane of short-video episode cells, optionally ending with a "look more" card marked by
 * an item whose id is LOOK_MORE_ID. View types are the two small constants: the more card is
 * inflated from XML, and episode cells are SearchPlayLetSetView instances built in code. The
 * caller must set searchWord, searchType, moduleType and dramaId before clicks happen, because
 * both click paths and their tracking read them. Episode clicks and the more card both open
 * content scene 36 for the drama; only the episode path also passes a video id.
 */
package com.solrino.collect.search.item.best

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener
import com.solrino.base.utils.DensityUtils2
import com.solrino.collect.R
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.video.DataHomeVideoContent
import com.solrino.data.video.DataLocalBlackScene

class SearchVideoAdapter(val context: Context) :
    BaseRecyclerAdapter<DataHomeVideoContent?>(), OnAdapterItemClickListener {

    var searchWord : String? = null
    var moduleType : String? = null
    var searchType : String? = null

    /**
     * The default of 0 is sent as-is both to the scene builder and as dramaid in tracking.
     */
    var dramaId:Long = 0

    init {
        setFooterListener(this)
    }

    private fun trackOneSetClick(videoContent: DataHomeVideoContent?) {
        videoContent?.let {
            val mutableMap = HashMap<String, String>(12)
            // Null search fields are logged as empty strings rather than left out.
            mutableMap["search_word"] = searchWord ?: ""
            mutableMap["search_type"] = searchType ?: ""
            mutableMap["module_type"] = moduleType ?: ""
            // biz_type is added only for a positive bizType.
            if (it.bizType > 0) {
                mutableMap["biz_type"] = it.bizType.toString()
            }
            mutableMap["dramaid"] = dramaId.toString()
            mutableMap["episodeid"] = it.setNo.toString()
            mutableMap["video"] = it.id.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "best_shortvideo_card_oneset_click")
                .setType("1")
                .setParams(mutableMap)
                .commit()
        }
    }

    private fun trackMoreClick(videoContent: DataHomeVideoContent?) {
        videoContent?.let {
            val mutableMap = HashMap<String, String>(8)
            mutableMap["search_word"] = searchWord ?: ""
            mutableMap["search_type"] = searchType ?: ""
            mutableMap["module_type"] = moduleType ?: ""
            if (it.bizType > 0) {
                mutableMap["biz_type"] = it.bizType.toString()
            }
            mutableMap["dramaid"] = dramaId.toString()
            AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_more_recommend")
                .setType("1")
                .setParams(mutableMap)
                .commit()
        }
    }

    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        return if (item != null && item.id == LOOK_MORE_ID) {
            VIEW_TYPE_MORE
        } else {
            VIEW_TYPE_CONTENT
        }
    }


    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        // The view type comes from getItemType2, so only the sentinel item takes this branch.
        if (getItemViewType(position) == VIEW_TYPE_MORE) {
            if (holder is BaseViewHolder) {
                holder.setText2(R.id.tv_more, R.string.person_search_look_more)
            }
        } else {
            val view = holder?.itemView
            // Episode cells are SearchPlayLetSetView created in createViewHolder. The item passed
            // to setData may be null.
            if (view is SearchPlayLetSetView) {
                view.setData(getItem(position))
            }
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_MORE) {
            val inflate =
                inflater.inflate(R.layout.search_result_lane_item_look_more, parent, false)
            // The more card gets a fixed size of 94 dp wide by 50 dp high.
            val width = DensityUtils2.dp2pxInt(94)
            val height = DensityUtils2.dp2pxInt(50)
            inflate.layoutParams = ViewGroup.LayoutParams(width, height)
            val holder = BaseViewHolder(inflate, this)
            holder.addOnClickListener(R.id.card_more)
            return holder
        } else {
            val view = SearchPlayLetSetView(parent.context)
            val holder = BaseViewHolder(view, this)
            // bg_episode must be a view inside SearchPlayLetSetView for episode clicks to reach
            // onItemClick2.
            holder.addOnClickListener(R.id.bg_episode)
            return holder
        }
    }

    override fun onItemClick2(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        val viewId = view?.id
        // The is-check below also filters out null items, so a click on an empty slot does
        // nothing.
        val item = adapter?.getItem(position)
        if (item is DataHomeVideoContent) {
            if (viewId == R.id.bg_episode) {
                // Builds the scene with the tapped episode's video id and subType, so playback
                // starts from that episode.
                val build =
                    DataLocalBlackScene.Builder.with().setKeyword(searchWord).setScene(36)
                        .setSubType(item.subType).setVideoId(item.id)
                        .setDramaId(dramaId)
                        .build()
                JumpServiceLocator.getInstance().videoJumpService.openContentScene(context, build)

                trackOneSetClick(item)
            } else if (viewId == R.id.card_more) {
                // For the more card, the item is the sentinel itself: only its subType is used,
                // and its -777 id is not passed.
                val build =
                    DataLocalBlackScene.Builder.with().setKeyword(searchWord).setScene(36)
                        .setSubType(item.subType)
                        .setDramaId(dramaId)
                        .build()
                JumpServiceLocator.getInstance().videoJumpService.openContentScene(context, build)

                // Tracking receives the sentinel item, so biz_type is logged only if that item
                // carries a positive bizType.
                trackMoreClick(item)
            }
        }
    }

    companion object {
        // 多一个查看更多
        const val LOOK_MORE_ID: Long = -777L
        /**
         * Plain constants, distinct from each other, used only to choose between the two holder
         * kinds.
         */
        private const val VIEW_TYPE_MORE = 1
        private const val VIEW_TYPE_CONTENT = 2
    }
}
