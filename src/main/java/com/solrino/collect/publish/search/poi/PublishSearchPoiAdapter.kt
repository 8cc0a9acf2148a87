/*
 * Binds POI search results into rows that show name, address, distance and a cover, and lets the
 * user toggle each POI into an ordered multi-selection. The selection lives in the public
 * selectedPois list, which a caller may preset. Each bound row looks itself up in that list by id
 * and shows its 1-based position as a badge. A row click adds or removes the POI, refuses
 * additions beyond the configured cap with a toast, and passes the updated list to listener. Rows
 * whose POI jumpUrl is "not_editable" are dimmed and ignore clicks.
 */
package com.solrino.collect.publish.search.poi

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp

/**
 * @description 标签poi适配器
 */
class PublishSearchPoiAdapter : BaseListRecyclerAdapter<DataSearchResp>() {
    /**
     * Shared, ordered selection. Badge numbers come from list indices, so order matters. It stays
     * null until a click creates it or a caller assigns it, and listener receives this same
     * instance.
     */
    var selectedPois: ArrayList<DataPOISimpleResp>? = null
    /**
     * Upper bound on selectedPois size. It starts at 10 and is replaced by dynamicBindPoiNum
     * whenever a view holder is created while a configuration exists.
     */
    private var maxSelectCount = 10
    var listener: OnSelectionChangeListener? = null


    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun getFooterDescRes(): Int {
        return R.string.footer_no_more
    }

    override fun isFooterEnabled(): Boolean {
        return true
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder =
            BaseViewHolder(inflater.inflate(R.layout.item_search_poi_list, parent, false), this, viewType)
        viewHolder.setOnClickListeners(R.id.item_view)
        // Runs on every holder creation. With no configuration, the previous cap is kept.
        LoginInfoManager.getInstance().dataConfiguration?.apply {
            maxSelectCount = dynamicBindPoiNum
        }
        return viewHolder
    }

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, position: Int, itemPosition: Int) {
        super.bindItemClickListeners(holder, position, itemPosition)
        if (holder is BaseViewHolder) {
            val ivCover = holder.getView<ImageView>(R.id.iv_poi_cover)
            val tvTitle = holder.getView<TextView>(R.id.tv_poi_title)
            val tvAddress = holder.getView<TextView>(R.id.tv_poi_address)
            val tvChecked = holder.getView<TextView>(R.id.tv_poi_checked)
            val tvDistance = holder.getView<TextView>(R.id.tv_poi_distance)
            // The row's data is fetched with itemPosition, so the header/footer offset handled by
            // the base adapter does not shift the lookup.
            val data = getItem(itemPosition)
            val title = data?.poiResp?.name.orEmpty()
            tvTitle.text = title
            val address = data?.poiResp?.address.orEmpty()
            tvAddress.text = address
            val distance = data?.poiResp?.distance.orEmpty()
            tvDistance.text = distance
            ImageLoader.getInstance().display(
                ivCover,
                data?.poiResp?.headPic,
                ImageOptions.defaults().size(60, 60).placeholder(R.drawable.bg_placeholder_64_64)
            )
            // Matching is by id, not by object identity, so a POI selected from an earlier result
            // page still matches. For example, with selected ids [A, B], the row for B gets index
            // 1 and shows badge "2". The result is null when selectedPois is null.
            val selectedIndex = selectedPois?.indexOfFirst {
                it.id == data?.poiResp?.id
            }
            if (selectedIndex != null && selectedIndex != -1) {
                tvChecked.text = SpannableString((selectedIndex + 1).toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            } else {
                tvChecked.text = null
                tvChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
            }
            // Items marked "not_editable" are dimmed and cannot be selected
            if ("not_editable" == data?.poiResp?.jumpUrl) {
                holder.itemView.alpha = 0.4f
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.alpha = 1f
                holder.itemView.setOnClickListener {
                    // The list is created lazily so clicks work even if no caller supplied one.
                    if (selectedPois == null) {
                        selectedPois = ArrayList()
                    }
                    val isSelected = selectedPois?.any { item -> item.id == data?.poiResp?.id }
                    if (isSelected == true) {
                        selectedPois?.remove(data?.poiResp)
                        tvChecked.text = null
                        tvChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
                        // A full refresh rebinds every row so the remaining badges renumber.
                        // Removing A from [A, B, C] makes B show 1 and C show 2.
                        notifyDataSetChanged()
                    } else {
                        // The cap is checked only when adding. At size == maxSelectCount the click
                        // only shows the formatted limit toast and returns, so listener is not
                        // notified.
                        if ((selectedPois?.size ?: 0) >= maxSelectCount) {
                            ToastUtils.showToast(
                                String.format(
                                    ResourceUtils.getString(R.string.publish_search_poi_exceed_limit),
                                    maxSelectCount
                                )
                            )
                            return@setOnClickListener
                        }
                        data?.poiResp?.let {
                            selectedPois?.add(it)
                            // The new POI is appended at the end, so its badge equals the new
                            // size. The other rows' indices are unchanged, so no full refresh is
                            // needed here.
                            tvChecked.text = SpannableString(selectedPois?.size.toString())
                            tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
                        }
                    }
                    // Reached after both removal and addition, including when poiResp is null and
                    // nothing was added.
                    listener?.onSelectionChanged(selectedPois)
                }
            }
        }
    }

    /**
     * Implemented by the screen hosting the adapter to observe the selection after each accepted
     * toggle.
     */
    interface OnSelectionChangeListener {
        /**
         * 已选数据变化回调
         */
        fun onSelectionChanged(selectedPois: ArrayList<DataPOISimpleResp>?)
    }
}
