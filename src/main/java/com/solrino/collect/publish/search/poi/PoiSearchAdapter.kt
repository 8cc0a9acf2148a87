/*
 * Shows place search results with cover, name, address and distance, and lets the user pick places
 * into an ordered selection. The selection lives in selectedPois, which callers may read or
 * preset. Each row's badge shows its place's 1-based position in that list. A tap adds or removes
 * the place, refreshes the badges and reports the list through listener, capped by a count read
 * from the login configuration.
 */
package com.solrino.collect.publish.search.poi

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.poi.DataPOISimpleResp

class PoiSearchAdapter : BaseRecyclerAdapter<DataSearchResp>() {

    /**
     * Ordered selection that rows match by id, so a preset list marks rows as picked; it stays
     * null until the first tap or until a caller sets it.
     */
    var selectedPois: ArrayList<DataPOISimpleResp>? = null
    /**
     * Defaults to 10; a configuration value, when present, replaces it each time a view holder is
     * created.
     */
    private var maxSelectCount = 10

    interface SelectionListener {
        fun onSelectionChanged(pois: ArrayList<DataPOISimpleResp>?)
    }

    /**
     * Receives the whole selection after each add or removal, but not when a pick is refused at
     * the cap.
     */
    var listener: SelectionListener? = null

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            inflater.inflate(R.layout.item_search_poi_list, parent, false),
            this, viewType
        )
        holder.addOnClickListeners(R.id.item_view)

        LoginInfoManager.getInstance().getDataConfiguration()?.let {
            maxSelectCount = it.getDynamicBindPoiNum()
        }

        return holder
    }

    /**
     * Fills every view of the row from the item at position and attaches that row's selection
     * click handler.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        if (holder is BaseViewHolder) {
            val ivPoiCover = holder.getView(R.id.iv_poi_cover) as ImageView
            val tvPoiTitle = holder.getView(R.id.tv_poi_title) as TextView
            val tvPoiAddress = holder.getView(R.id.tv_poi_address) as TextView
            val tvPoiChecked = holder.getView(R.id.tv_poi_checked) as TextView
            val tvPoiDistance = holder.getView(R.id.tv_poi_distance) as TextView

            val item = getItem(position)
            val poi = item?.getPoiResp()

            // 设置标题
            val title = poi?.name ?: ""
            tvPoiTitle.text = title

            // 设置地址
            val address = poi?.address ?: ""
            tvPoiAddress.text = address

            // 设置距离
            val distance = poi?.distance ?: ""
            tvPoiDistance.text = distance

            // 加载封面图片
            val settings = ImageLoadOptions.create()
                .setResizeSizeDp(60, 60)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_64_64)
            UxinImageLoader.getInstance().displayWithOptions(ivPoiCover, poi?.headPic, settings)

            // 设置选择状态
            val index = selectedPois?.indexOfFirst { it.id == poi?.id } ?: -1
            if (index != null && index != -1) {
                tvPoiChecked.text = SpannableString((index + 1).toString())
                tvPoiChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            } else {
                tvPoiChecked.text = null
                tvPoiChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
            }

            // Places marked not_editable are dimmed and lose their click handler, so they can't be
            // picked or dropped here.
            if ("not_editable" == poi?.jumpUrl) {
                holder.itemView.setAlpha(0.4f)
                holder.itemView.setOnClickListener(null)
            } else {
                holder.itemView.setAlpha(1f)
                holder.itemView.setOnClickListener({ view: View? ->
                    if (selectedPois == null) {
                        selectedPois = ArrayList()
                    }
                    // Presence is checked by id, while the removal below uses the list's own
                    // equality test.
                    if (selectedPois?.any { it.id == poi?.id } == true) {
                        selectedPois?.remove(poi)
                        tvPoiChecked.text = null
                        tvPoiChecked.setBackgroundResource(R.drawable.bg_search_poi_unselect)
                        // Removing a place shifts the numbers of all places after it, so every row
                        // is rebound, not just this one.
                        notifyDataSetChanged()
                    } else if ((selectedPois?.size ?: 0) >= maxSelectCount) {
                        val msg: String = String.format(
                            ResourceUtils.getString(R.string.publish_search_poi_exceed_limit),
                            maxSelectCount
                        )
                        ToastUtils.showBackground(msg)
                        return@setOnClickListener
                    } else {
                        poi?.let {
                            selectedPois?.add(it)
                            // The new place is last in the list, so its number equals the list
                            // size after adding.
                            tvPoiChecked.text = SpannableString(
                                selectedPois?.size.toString()
                            )
                            tvPoiChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
                        }
                    }

                    listener?.onSelectionChanged(selectedPois)
                })
            }
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }
}
