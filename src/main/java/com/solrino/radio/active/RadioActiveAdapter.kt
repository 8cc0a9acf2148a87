/*
 * Displays a list of DataActivePartitionResp sections, picking a custom view class for each
 * section from the item's type field. createViewHolder builds the view for each type, and
 * bindItemClick then fills it by checking the view's runtime class. bindItemClickWithPayloads
 * handles partial refreshes from a Boolean payload without rebinding the whole view. Three views
 * hold nested lists; their layout state is saved into savedStates when the view is recycled,
 * restored on the next bind at the same adapter position, and dropped whenever setItems replaces
 * the data. When the RecyclerView uses a GridLayoutManager, span sizes let single-set and radio
 * sections share rows.
 */
package com.solrino.radio.active

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.ServiceHub
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils
import com.solrino.radio.active.view.RadioActiveCenterView
import com.solrino.radio.active.view.RadioActiveMusicAreaView
import com.solrino.radio.active.view.RadioActivePictureAreaView
import com.solrino.radio.active.view.RadioActiveRadioView
import com.solrino.radio.active.view.RadioActiveSinglePictureView
import com.solrino.radio.active.view.RadioActiveSingleSetView
import com.solrino.radio.active.view.RadioActiveTitleView
import com.solrino.radio.active.view.RadioActiveTopVideoView
import com.solrino.radio.active.view.RadioActivityBannerView
import com.solrino.radio.active.view.RadioActivityGoodsView
import com.solrino.radio.active.view.RadioActivityLiveView
import com.solrino.radio.active.view.RadioActivityRewardView
import com.solrino.radio.active.view.RadioActivityTopicItemView
import com.solrino.radio.active.view.RadioActivityVideoItemView
import com.solrino.radio.network.data.DataActivePartitionResp
import app.appinit.AppResources

class RadioActiveAdapter : BaseRecyclerAdapter<DataActivePartitionResp>() {

    // Saved layout state of item views with nested lists, keyed by adapter position
    private val savedStates = SparseArray<Parcelable>(6)

    /**
     * A missing item gives 0, which matches none of the TYPE_ constants, so createViewHolder gives
     * that row an empty View.
     */
    override fun getItemType2(position: Int): Int {
        val dataActivePartitionResp = getItem(position)
        return dataActivePartitionResp?.type ?: 0
    }

    override fun getFooterStyle(): Int {
        // The footer height is 50 dp, converted to pixels using the application context from
        // AppResources rather than a view context.
        return DensityUtils.dip2px(AppResources.getInstance().context, 50f)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Binding is chosen by the view's class, not by the view type, so a row whose view matches no
     * branch (such as the empty fallback View) gets nothing beyond the super call. The method
     * returns early when there is no item at this position or no holder.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, position: Int, dataPosition: Int) {
        super.bindItemClick(holder, position, dataPosition)
        val dataActivePartitionResp = getItem(position) ?: return
        val itemView = holder?.itemView ?: return
        when (itemView) {
            is RadioActiveTitleView -> {
                itemView.setData(dataActivePartitionResp)
            }
            is RadioActiveTopVideoView -> {
                itemView.setData(dataActivePartitionResp)
            }
            is RadioActivityBannerView -> {
                // The banner is the only section that also receives the current account, read from
                // ServiceHub at each bind.
                itemView.setData(
                    dataActivePartitionResp.advInfoRespList,
                    ServiceHub.getInstance().accountService.getAccount()
                )
            }
            is RadioActivityLiveView -> {
                itemView.setData(dataActivePartitionResp.roomTimeRespList)
            }
            is RadioActivityGoodsView -> {
                itemView.setData(dataActivePartitionResp.shopGoodsRespList)
            }
            is RadioActivityTopicItemView -> {
                itemView.setData(dataActivePartitionResp.partitionContentResp)
            }
            is RadioActivityVideoItemView -> {
                itemView.setData(
                    dataActivePartitionResp.dataHomeVideoContent,
                    dataActivePartitionResp.id,
                    dataActivePartitionResp.isHideBottomMargin
                )
            }
            is RadioActivityRewardView -> {
                itemView.setData(dataActivePartitionResp.partitionContentResp)
            }
            is RadioActiveSingleSetView -> {
                itemView.setData(dataActivePartitionResp)
            }
            is RadioActiveRadioView -> {
                itemView.setData(dataActivePartitionResp)
            }
            is RadioActiveMusicAreaView -> {
                itemView.setData(dataActivePartitionResp)
                // The state is looked up by the holder's current adapter position, the same key
                // onViewRecycled wrote. It is applied after setData, so the restored layout state
                // is the last thing set on the nested list.
                savedStates.get(holder.adapterPosition)?.let {
                    itemView.getLayoutManager()?.onRestoreInstanceState(it)
                }
            }
            is RadioActiveSinglePictureView -> {
                // This view saves and restores its state through its own saveState/restoreState,
                // not through a layout manager.
                itemView.setData(dataActivePartitionResp)
                savedStates.get(holder.adapterPosition)?.let {
                    itemView.restoreState(it)
                }
            }
            is RadioActivePictureAreaView -> {
                itemView.setData(dataActivePartitionResp)
                savedStates.get(holder.adapterPosition)?.let {
                    itemView.getLayoutManager()?.onRestoreInstanceState(it)
                }
            }
            is RadioActiveCenterView -> {
                itemView.setData(dataActivePartitionResp)
            }
        }
    }

    override fun bindItemClickWithPayloads(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        dataPosition: Int,
        payloads: MutableList<Any>?
    ) {
        // With no payload, a full bind is done; otherwise only the payload path below runs.
        if (payloads.isNullOrEmpty()) {
            bindItemClick(holder, position, dataPosition)
        } else {
            val itemView = holder?.itemView ?: return
            // Only the last payload is used and earlier ones are ignored. For example, payloads
            // [true, false] apply false. A non-Boolean last payload, or a view class not listed
            // below, changes nothing.
            val action = payloads[payloads.size - 1]
            if (action is Boolean) {
                when (itemView) {
                    is RadioActiveTopVideoView -> {
                        itemView.setVideoStatus(action)
                    }
                    is RadioActivityRewardView -> {
                        itemView.updateBackground(action)
                    }
                    is RadioActivityVideoItemView -> {
                        itemView.loadCover(action)
                    }
                    is RadioActiveSinglePictureView -> {
                        itemView.refreshPicture(action)
                    }
                    is RadioActiveCenterView -> {
                        itemView.updatePicture(action)
                    }
                }
            }
        }
    }

    /**
     * Each known type gets a fresh view built from the parent's context and wrapped in a
     * BaseViewHolder with no layout inflation. Any other type, including the 0 from getItemType2,
     * gets a blank View so creation never fails.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_TITLE -> {
                val context = parent.context
                val titleView = RadioActiveTitleView(context)
                BaseViewHolder(titleView)
            }
            TYPE_TOP_VIDEO -> {
                val topVideoView = RadioActiveTopVideoView(parent.context)
                BaseViewHolder(topVideoView)
            }
            TYPE_BANNER -> {
                val bannerView = RadioActivityBannerView(parent.context)
                BaseViewHolder(bannerView)
            }
            TYPE_SINGLE_SET -> {
                val context = parent.context
                val singleSetView = RadioActiveSingleSetView(context)
                BaseViewHolder(singleSetView)
            }
            TYPE_RADIO -> {
                val context = parent.context
                val radioView = RadioActiveRadioView(context)
                BaseViewHolder(radioView)
            }
            TYPE_MUSIC -> {
                val context = parent.context
                val musicView = RadioActiveMusicAreaView(context)
                BaseViewHolder(musicView)
            }
            TYPE_LIVE -> {
                val liveView = RadioActivityLiveView(parent.context)
                BaseViewHolder(liveView)
            }
            TYPE_GOODS -> {
                val context = parent.context
                val goodsView = RadioActivityGoodsView(context)
                BaseViewHolder(goodsView)
            }
            TYPE_SINGLE_PIC -> {
                val context = parent.context
                val picView = RadioActiveSinglePictureView(context)
                BaseViewHolder(picView)
            }
            TYPE_PICTURE_AREA -> {
                val context = parent.context
                val picAreaView = RadioActivePictureAreaView(context)
                BaseViewHolder(picAreaView)
            }
            TYPE_TOPIC -> {
                val context = parent.context
                val topicView = RadioActivityTopicItemView(context)
                BaseViewHolder(topicView)
            }
            TYPE_DYNAMIC -> {
                val context = parent.context
                val dynamicView = RadioActivityVideoItemView(context)
                BaseViewHolder(dynamicView)
            }
            TYPE_GIFT_EXCHANGE -> {
                val giftExchangeView = RadioActivityRewardView(parent.context)
                BaseViewHolder(giftExchangeView)
            }
            TYPE_CENTER -> {
                val context = parent.context
                val centerView = RadioActiveCenterView(context)
                BaseViewHolder(centerView)
            }
            else -> {
                val view = View(parent.context)
                BaseViewHolder(view)
            }
        }
    }

    /**
     * The span lookup is only installed if the RecyclerView already has a GridLayoutManager when
     * the adapter is attached; a layout manager set later gets default span sizes.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Single-set items take half of a 6-span row, radio items a third, the rest a full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // This assumes a grid of 6 spans: two single-set items (3 + 3) or three radio
                // items (2 + 2 + 2) fill one row, and every other type takes all 6.
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        TYPE_SINGLE_SET -> 3
                        TYPE_RADIO -> 2
                        else -> 6
                    }
                }
            }

        }
    }

    /**
     * Only the music area, single picture and picture area views produce state here. When nothing
     * is saved, any earlier entry for this position stays in the map, so a later bind can still
     * restore it.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is BaseViewHolder) {
            val itemView = holder.itemView
            var savedState: Parcelable? = null
            when (itemView) {
                is RadioActiveMusicAreaView -> {
                    // The music area view exposes its layout manager through getMLayoutManager()
                    // here, while binding reads it through getLayoutManager().
                    savedState = itemView.getMLayoutManager()?.onSaveInstanceState()
                }
                is RadioActiveSinglePictureView -> {
                    savedState = itemView.saveState()
                }
                is RadioActivePictureAreaView -> {
                    savedState = itemView.mLayoutManager?.onSaveInstanceState()
                }
            }
            savedState?.let {
                // The key is the adapter position at recycle time, so a later bind at the same
                // position restores it whichever holder shows that row.
                savedStates.put(holder.adapterPosition, it)
            }
        }
    }

    override fun setItems(newItems: List<DataActivePartitionResp>?) {
        // Saved states are keyed only by position; clearing them first stops a new list from
        // restoring scroll state that belonged to the old row at the same index.
        savedStates.clear()
        super.setItems(newItems)
    }

    companion object {
        /**
         * These values are matched against DataActivePartitionResp.type by getItemType2,
         * createViewHolder and the span lookup; a type outside this set falls back to the blank
         * view.
         */
        private const val TYPE_TITLE = -1000
        private const val TYPE_TOP_VIDEO = 1
        private const val TYPE_BANNER = 2
        private const val TYPE_SINGLE_SET = 3
        private const val TYPE_RADIO = 4
        private const val TYPE_MUSIC = 5
        private const val TYPE_LIVE = 6
        private const val TYPE_GOODS = 7
        private const val TYPE_SINGLE_PIC = 8
        private const val TYPE_PICTURE_AREA = 9
        private const val TYPE_TOPIC = 10
        private const val TYPE_DYNAMIC = 11
        private const val TYPE_GIFT_EXCHANGE = 12;
        /**
         * TYPE_CENTER is the only constant visible outside the class; the rest are private.
         */
        const val TYPE_CENTER = 13
    }
}
