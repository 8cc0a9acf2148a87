/*
 * Builds an activity page from partition modules, each rendered by its own custom view.
 * getViewType reads each row's getType(), createItemViewHolder turns that number into the matching
 * view wrapped in a BaseHolder, and bindItemClickListeners picks the data to pass by checking the
 * view's class. Updates with a Boolean payload go through bindPartialItem to a single refresh call
 * instead of a full bind. The three horizontally scrolling modules save their scroll state into
 * mSparseArray when recycled and get it back on the next bind at the same position. setData2
 * empties that store whenever the whole list is replaced.
 */
package com.solrino.radio.active

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.recyclerview.BaseHolder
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
import account.ServiceHub
import app.appinit.AppResources

class ActiveTabAdapter : BaseListRecyclerAdapter<DataActivePartitionResp>() {

    /**
     * 保存横滑模块的滑动状态，按 adapter position 存放
     */
    private val mSparseArray = SparseArray<Parcelable>(6)

    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        // A missing row gets type 0, which createItemViewHolder turns into an empty View that no
        // bind branch fills.
        return item?.getType() ?: 0
    }

    override fun getFooterPlayerType(): Int {
        // Returns 50dp converted to pixels using the application context.
        return DensityUtils.dip2px(AppResources.getInstance().context, 50f)
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, viewType: Int) {
        super.bindItemClickListeners(holder, position, viewType)
        val item = getItem(position)
        // Dispatch goes by the class of the view that createItemViewHolder built, so a new module
        // type needs a branch here as well as a case there.
        if (item != null && holder != null) {
            val itemView = holder.itemView

            itemView?.let {
                if (it is RadioActiveTitleView) {
                    it.setData(item)
                } else if (it is RadioActiveTopVideoView) {
                    it.setData(item)
                } else if (it is RadioActivityBannerView) {
                    // The banner gets the current account, read from ServiceHub at each bind.
                    it.setData(item.getAdvInfoRespList(), ServiceHub.getInstance().accountService.getAccount())
                } else if (it is RadioActivityLiveView) {
                    it.setData(item.getRoomTimeRespList())
                } else if (it is RadioActivityGoodsView) {
                    it.setData(item.getShopGoodsRespList())
                } else if (it is RadioActivityTopicItemView) {
                    it.setData(item.getPartitionContentResp())
                } else if (it is RadioActivityVideoItemView) {
                    // The video item also receives the row id and whether to hide its bottom
                    // margin.
                    it.setData(item.getDataHomeVideoContent(), item.getId(), item.isHideBottomMargin())
                } else if (it is RadioActivityRewardView) {
                    it.setData(item.getPartitionContentResp())
                } else if (it is RadioActiveSingleSetView) {
                    it.setData(item)
                } else if (it is RadioActiveRadioView) {
                    it.setData(item)
                } else if (it is RadioActiveMusicAreaView) {
                    it.setData(item)
                    // State is restored after setData so the layout manager applies the saved
                    // scroll position to the new content. With nothing stored for this position,
                    // the view keeps its default scroll.
                    mSparseArray.get(holder.adapterPosition)?.let { p->
                        it.getLayoutManager()?.onRestoreInstanceState(p)
                    }
                } else if (it is RadioActiveSinglePictureView) {
                    it.setData(item)
                    mSparseArray.get(holder.adapterPosition)?.let { p->
                        it.restoreState(p)
                    }
                } else if (it is RadioActivePictureAreaView) {
                    it.setData(item)
                    mSparseArray.get(holder.adapterPosition)?.let { p->
                        it.getLayoutManager()?.onRestoreInstanceState(p)
                    }
                } else if (it is RadioActiveCenterView) {
                    it.setData(item)
                }
            }
        }
    }

    override fun bindPartialItem(
        holder: RecyclerView.ViewHolder?, position: Int, viewType: Int, payloads: MutableList<Any>?
    ) {
        // Only the last payload is used, and it must be a Boolean. Other payload types, or views
        // without a case here, change nothing and skip the full bind.
        if (!payloads.isNullOrEmpty() && payloads.size > 0) {
            holder?.itemView?.let {
                val payload = payloads[payloads.size - 1]
                if (payload is Boolean) {
                    when (it) {
                        is RadioActiveTopVideoView -> {
                            it.setVideoStatus(payload)
                        }
                        is RadioActivityRewardView -> {
                            it.updateBackground(payload)
                        }
                        is RadioActivityVideoItemView -> {
                            it.loadCover(payload)
                        }
                        is RadioActiveSinglePictureView -> {
                            it.refreshPicture(payload)
                        }
                        is RadioActiveCenterView -> {
                            it.updatePicture(payload)
                        }
                    }
                }
            }
        } else {
            // An empty payload list means a plain rebind, so the full data path runs.
            bindItemClickListeners(holder, position, viewType)
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater?, parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Number to view: -1000 is the title, 1 the top video, and 2 to 13 the other modules. Any
        // other number, including 0 for a missing row, becomes an empty View.
        when (viewType) {
            1 -> {
                return BaseHolder<Any>(RadioActiveTopVideoView(parent.context))
            }
            -1000 -> {
                return BaseHolder<Any>(RadioActiveTitleView(parent.context))
            }
            2 -> {
                return BaseHolder<Any>(RadioActivityBannerView(parent.context))
            }
            3 -> {
                return BaseHolder<Any>(RadioActiveSingleSetView(parent.context))
            }
            4 -> {
                return BaseHolder<Any>(RadioActiveRadioView(parent.context))
            }
            5 -> {
                return BaseHolder<Any>(RadioActiveMusicAreaView(parent.context))
            }
            6 -> {
                return BaseHolder<Any>(RadioActivityLiveView(parent.context))
            }
            7 -> {
                return BaseHolder<Any>(RadioActivityGoodsView(parent.context))
            }
            8 -> {
                return BaseHolder<Any>(RadioActiveSinglePictureView(parent.context))
            }
            9 -> {
                return BaseHolder<Any>(RadioActivePictureAreaView(parent.context))
            }
            10 -> {
                return BaseHolder<Any>(RadioActivityTopicItemView(parent.context))
            }
            11 -> {
                return BaseHolder<Any>(RadioActivityVideoItemView(parent.context))
            }
            12 -> {
                return BaseHolder<Any>(RadioActivityRewardView(parent.context))
            }
            13 -> {
                return BaseHolder<Any>(RadioActiveCenterView(parent.context))
            }
            else -> {
                return BaseHolder<Any>(View(parent.context))
            }
        }
    }

    override fun setData2(list: List<DataActivePartitionResp>?) {
        // Saved states are keyed by position in the old list, so they are dropped before the new
        // list arrives to avoid restoring one module's scroll onto another.
        mSparseArray.clear()
        super.setData2(list)
    }

    override fun onAttachedToRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is androidx.recyclerview.widget.GridLayoutManager) {
            // Only a GridLayoutManager gets this lookup. Type 3 rows take 3 spans, type 4 rows
            // take 2 and all others take 6. In a grid of 6 spans that puts two type 3 or three
            // type 4 modules side by side and gives the rest a full row.
            layoutManager.spanSizeLookup =
                object : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (getItemViewType(position)) {
                            3 -> 3
                            4 -> 2
                            else -> 6
                        }
                    }
                }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Only the three scrolling modules save anything, and only when their layout manager or
        // view returns a non-null state. The entry is stored under the holder's position at
        // recycle time and read back in bindItemClickListeners.
        if (holder is BaseHolder<*>) {
            val itemView = holder.itemView
            if (itemView is RadioActiveMusicAreaView) {
                itemView.getMLayoutManager()?.let {
                    val savedState = it.onSaveInstanceState()
                    savedState?.let{
                        mSparseArray.put(holder.adapterPosition, it)
                    }
                }
            } else if (itemView is RadioActiveSinglePictureView) {
                // The single-picture view provides its own saved state rather than a layout
                // manager's, and gets it back through restoreState.
                itemView.saveState()?.let{
                    mSparseArray.put(holder.adapterPosition, it)
                }
            } else if (itemView is RadioActivePictureAreaView) {
                itemView.mLayoutManager?.let {
                    val savedState = it.onSaveInstanceState()
                    savedState?.let{
                        mSparseArray.put(holder.adapterPosition, it)
                    }
                }
            }
        }
    }
}
