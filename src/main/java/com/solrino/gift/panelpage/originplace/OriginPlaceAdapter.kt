/*
 * Backs a grid of origin-place cells and picks a layout for each item from its itemType: -997 is
 * user info, -998 the summon gift, -999 the record title, -1000 the empty state, and any other
 * value a gift cell. createViewHolder inflates the layout and wires its clicks. bindItemClick
 * fills the cell from the item or from the shared placeHome data. bindItemClickWithPayloads
 * redraws only the selection state when it gets a Boolean payload. The caller updates
 * selectedPosition and reads it back through getSelectedGift, and onAttachedToRecyclerView makes
 * every non-gift row span the full grid width.
 */
package com.solrino.gift.panelpage.originplace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.log.AppLogger
import app.time.PluralUtils
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.panelpage.network.data.DataOriginPlaceHome
import com.solrino.giftmodule.R
import com.solrino.sharedbox.identify.avatar.AvatarImageView

/**
 * isSummoning and placeHome are set once at construction and read by the summon-gift, record-title
 * and user-info cells, so a change in either needs a new adapter instance.
 */
class OriginPlaceAdapter(isSummoning: Boolean, placeHome: DataOriginPlaceHome?) : BaseRecyclerAdapter<DataGiftAtlas>() {
    val isSummoning: Boolean
    val placeHome: DataOriginPlaceHome?
    var selectedPosition = -1

    init {
        this.isSummoning = isSummoning
        this.placeHome = placeHome
    }

    /**
     * Looks up the item at selectedPosition, which starts at -1 before any gift is chosen; what
     * comes back for that index depends on getItem in the base adapter.
     */
    fun getSelectedGift(): DataGiftAtlas? {
        return getItem(selectedPosition)
    }

    /**
     * Routes a tap on the given child through dispatchItemClick instead of the holder's
     * addOnClickListener path; if the view is missing, the cell gets no listener.
     */
    private fun bindClickListener(holder: BaseViewHolder, @IdRes id: Int) {
        holder.getView2<View>(id)?.setOnClickListener { v ->
            dispatchItemClick(this, holder, v)
        }
    }

    /**
     * Reads holder.adapterPosition when the tap happens, not when the listener is set, so the
     * reported position follows later inserts and removals.
     */
    private fun dispatchItemClick(adapter: OriginPlaceAdapter, holder: BaseViewHolder, v: View) {
        adapter.getFooterListener()?.onItemClick2(adapter, v, holder.adapterPosition)
    }

    /**
     * Both branches of each check must set their views, because a recycled holder keeps the light
     * badge, background and mark state of the cell it showed before.
     */
    private fun bindGiftItem(holder: BaseViewHolder, item: DataGiftAtlas, position: Int) {
        val giftResp = item.getGoodsResp()
        loadGiftIcon(holder.getView2<ImageView>(R.id.iv_gift), giftResp?.getCurrentSceneIconUrl())
        setGiftPrice(holder.getView2<TextView>(R.id.tv_price), giftResp)
        holder.getView2<TextView>(R.id.tv_name)?.text = giftResp?.getName() ?: ""

        if (item.isLightUp) {
            holder.getView2<View>(R.id.iv_light)?.visibility = View.VISIBLE
        } else {
            holder.getView2<View>(R.id.iv_light)?.visibility = View.GONE
        }

        // position here is the adapter position passed in from bindItemClick;
        // bindItemClickWithPayloads toggles the same two views.
        if (selectedPosition == position) {
            holder.getView2<ImageView>(R.id.iv_background)?.isSelected = true
            holder.getView2<View>(R.id.iv_mark)?.visibility = View.VISIBLE
        } else {
            holder.getView2<ImageView>(R.id.iv_background)?.isSelected = false
            holder.getView2<View>(R.id.iv_mark)?.visibility = View.GONE
        }
    }

    /**
     * Adds 50dp of padding above and below, and makes the empty view wrap its content by changing
     * its existing layout params in place.
     */
    private fun bindEmptyView(holder: BaseViewHolder) {
        holder.getView2<TextView>(R.id.empty_tv)?.text = ResourceUtils.getString(R.string.live_origin_place_page_empty_text)
        holder.getView2<View>(R.id.empty_view)?.let {
            val px = DensityUtils2.dp2pxInt(50)
            it.setPadding(0, px, 0, px)
            val lp = it.layoutParams
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Shows placeHome.summoningGiftGood rather than an adapter item. While summoning, the give
     * button is hidden and a fixed status text shows; otherwise the text is formatted with the
     * gift's present time, or with an empty string when that is absent.
     */
    private fun bindSummonGift(holder: BaseViewHolder) {
        val item = placeHome?.summoningGiftGood
        val dataGoods = item?.getGoodsResp()
        loadGiftIcon(holder.getView2<ImageView>(R.id.iv_gift), dataGoods?.getCurrentSceneIconUrl())
        holder.getView2<TextView>(R.id.tv_name)?.text = dataGoods?.getName() ?: ""

        if (isSummoning) {
            holder.getView2<View>(R.id.iv_give)?.visibility = View.GONE
            holder.getView2<TextView>(R.id.tv_desc)?.text = StringResUtil.getString(R.string.live_origin_place_summoning)
        } else {
            holder.getView2<View>(R.id.iv_give)?.visibility = View.VISIBLE
            holder.getView2<TextView>(R.id.tv_desc)?.text = StringResUtil.getFormattedString(R.string.live_origin_place_summon_duration, dataGoods?.getPresentTime() ?: "")
        }
    }

    /**
     * The record link is shown only while summoning.
     */
    private fun bindRecordTitle(holder: BaseViewHolder) {
        if (isSummoning) {
            holder.getView2<View>(R.id.tv_record)?.visibility = View.VISIBLE
        } else {
            holder.getView2<View>(R.id.tv_record)?.visibility = View.GONE
        }
    }

    /**
     * Avatar and nickname come from placeHome.userResp; a missing user leaves the name empty.
     */
    private fun bindUserInfo(holder: BaseViewHolder) {
        val avatarImageView = holder.getView2<AvatarImageView>(R.id.iv_avatar)
        avatarImageView?.setData(placeHome?.userResp)
        holder.getView2<TextView>(R.id.tv_name)?.text = placeHome?.userResp?.getNickname() ?: ""
    }

    /**
     * Loads the icon at 80 by 80 with rank_li_icon_regift_n as the placeholder drawable.
     */
    private fun loadGiftIcon(imageView: ImageView?, url: String?) {
        UxinImageLoader.getInstance().displayWithSize(imageView,
                url,
                R.drawable.rank_li_icon_regift_n,
                80,
                80)
    }

    /**
     * Shows the price as a whole number by cutting its text at the first dot: 12.5 becomes "12"
     * and then 12, which picks the gold_coin plural form and is shown through NumberFormatUtil. A
     * null item, or any exception such as text that won't parse as a Long, clears the text and
     * logs instead of breaking the bind.
     */
    private fun setGiftPrice(textView: TextView, item: DataGoods?) {
        try {
            if (item != null) {
                var priceString = item.getPrice().toString()
                // 去掉小数部分
                if (priceString.contains(DOT)) {
                    priceString = priceString.substring(0, priceString.indexOf(DOT))
                }
                val priceValue = priceString.toLong()
                val text = PluralUtils.getQuantityStringLong(textView.context, R.plurals.gold_coin, priceValue, NumberFormatUtil.format(priceValue))
                textView.text = text
            } else {
                textView.text = ""
                AppLogger.liveInfo(LOG_TAG, "setGiftPrice dataGoods is null")
            }
        } catch (exception: Exception) {
            textView.text = ""
            AppLogger.liveInfo(LOG_TAG, "setGiftPrice exception:${exception.message}")
        }
    }

    /**
     * Falls back to type 0, which is a gift cell, when no item is found at the position.
     */
    override fun getItemType2(position: Int): Int {
        val item = getItem(position)
        return item?.itemType ?: 0
    }

    /**
     * Binds the cell content after the base call. The view is made visible first because a
     * recycled holder may have been hidden for a null item earlier. A missing item, or a holder
     * that isn't a BaseViewHolder, hides the cell but keeps its space, since INVISIBLE is used and
     * not GONE.
     */
    override fun bindItemClick(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int) {
        super.bindItemClick(holder, adapterPosition, position)
        val item = getItem(position)
        if (item != null) {
            if (holder is BaseViewHolder) {
                holder.itemView.visibility = View.VISIBLE
                when (item.itemType) {
                    -997 -> {
                        bindUserInfo(holder)
                    }
                    -999 -> {
                        bindRecordTitle(holder)
                    }
                    -998 -> {
                        bindSummonGift(holder)
                    }
                    -1000 -> {
                        bindEmptyView(holder)
                    }
                    else -> {
                        bindGiftItem(holder, item, adapterPosition)
                    }
                }
            } else {
                holder?.itemView?.visibility = View.INVISIBLE
            }
        } else {
            holder?.itemView?.visibility = View.INVISIBLE
        }
    }

    /**
     * A Boolean first payload toggles only the selection background and mark, for example true
     * when the cell becomes selected, so the name, price and icon aren't bound and loaded again.
     * Any other payload goes to the base handling.
     */
    override fun bindItemClickWithPayloads(holder: RecyclerView.ViewHolder?, adapterPosition: Int, position: Int, payLoads: List<Any>?) {
        val payload = payLoads?.get(0)
        if (payload is Boolean && holder is BaseViewHolder) {
            if (payload) {
                holder.getView2<ImageView>(R.id.iv_background)?.isSelected = true
                holder.getView2<View>(R.id.iv_mark)?.visibility = View.VISIBLE
            } else {
                holder.getView2<ImageView>(R.id.iv_background)?.isSelected = false
                holder.getView2<View>(R.id.iv_mark)?.visibility = View.GONE
            }
        } else {
            super.bindItemClickWithPayloads(holder, adapterPosition, position, payLoads)
        }
    }

    /**
     * Click targets are registered once per holder here, not on each bind, so they carry over when
     * holders are recycled. iv_give on the summon cell is registered only when not summoning,
     * which matches bindSummonGift hiding it in that state.
     */
    override fun createViewHolder(inflater: LayoutInflater?, parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val viewHolder = when (vt) {
            // 用户信息
            -997 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_origin_place_user_info, parent, false)
                BaseViewHolder(view, this@OriginPlaceAdapter)
            }
            // 召唤礼物
            -998 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_origin_place_summon_gift, parent, false)
                BaseViewHolder(view, this@OriginPlaceAdapter).also {
                    if (!isSummoning) {
                        it.addOnClickListener(R.id.iv_give)
                    }
                    it.addOnClickListener(R.id.iv_gift)
                }
            }
            // 记录标题
            -999 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_origin_place_title, parent, false)
                BaseViewHolder(view, this@OriginPlaceAdapter).also {
                    it.addOnClickListener(R.id.tv_record)
                }
            }
            // 空页面
            -1000 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_empty_view, parent, false)
                BaseViewHolder(view, this@OriginPlaceAdapter)
            }
            // 礼物
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_origin_place_gift, parent, false)
                BaseViewHolder(view, this@OriginPlaceAdapter).also {
                    bindClickListener(it, R.id.iv_background)
                    it.addOnClickListener(R.id.iv_mark)
                }
            }
        }
        return viewHolder
    }

    /**
     * Applies only to a GridLayoutManager. The four special types take a whole row and gift cells
     * take one span each, so with spanCount 4 a header fills its row and gifts sit four to a row.
     * The lookup captures lm, the manager attached at this call.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val lm = recyclerView.layoutManager
        if (lm is GridLayoutManager) {
            lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        -1000,
                        -999,
                        -998,
                        -997 -> lm.spanCount
                        else -> 1
                    }
                }
            }
        }
    }

    companion object {
        const val LOG_TAG = "OriginPlaceAdapter"
        const val DOT = "."
    }
}
