/*
 * Shows goods search results as selectable cards and keeps an ordered selection list shared with
 * the caller through selectedGoods. bindItemClick fills each card with title, price, cover and
 * shop name, and marks selected goods with their 1-based position in that list. A tap on a card
 * goes through toggleGoodsSelection, which adds or removes the goods, applies maxSelectCount and
 * passes the whole list to selectionListener. maxSelectCount is refreshed from the login
 * configuration in createViewHolder, so the default of 6 applies until a holder has been created.
 */
package com.solrino.collect.publish.search.goods

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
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
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.config.DataConfiguration
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.ExposureTracker
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import com.solrino.unitydata.DataGoodsProductResp

class SearchGoodsAdapter : BaseRecyclerAdapter<DataSearchResp>() {
    /**
     * Order matters: an item's index plus one is the number drawn on its badge. Stays null until
     * it is assigned from outside or the first tap creates it.
     */
    var selectedGoods: ArrayList<DataGoodsProductResp>? = null
    var selectionListener: SelectionListener? = null
    // Refreshed from the server configuration whenever a view holder is created
    private var maxSelectCount = 6
    /**
     * Compared with the raw goodsPrice, before the division by 100 used for display.
     */
    private val maxPrice = 100000

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            inflater.inflate(R.layout.item_search_goods_list, parent, false), this, i
        )
        holder.addOnClickListeners(R.id.item_view)
        // Runs on every holder creation, so a changed configuration takes effect for holders
        // created afterwards.
        val config: DataConfiguration? = LoginInfoManager.getInstance().dataConfiguration
        if (config != null) {
            maxSelectCount = config.dynamicBindGoodsNum
        }
        return holder
    }

    override fun bindItemClick(viewHolder: RecyclerView.ViewHolder?, i: Int, position: Int) {
        super.bindItemClick(viewHolder, i, position)
        // Returns without binding anything when the holder is not a BaseViewHolder.
        val holder: BaseViewHolder = viewHolder as? BaseViewHolder ?: return
        val ivCover = holder.getView(R.id.iv_item_cover) as ImageView
        val tvTitle = holder.getView(R.id.tv_item_title) as TextView
        val tvPrice = holder.getView(R.id.tv_item_price) as TextView
        val tvShopName = holder.getView(R.id.tv_shop_name) as TextView
        val ivMask = holder.getView(R.id.iv_mask) as ImageView
        val tvChecked = holder.getView(R.id.tv_checked_goods) as TextView
        val data = getItem(position)
        val dataGoods = data?.goodsResp
        tvTitle.text = SpannableUtils.highlightByFlag(
            dataGoods?.goodsName, "", UserTypeChecker.instance.isCurrentCode14()
        )
        val context = tvPrice.context
        val groupPrice = context.getString(R.string.group_product_price)
        val unit = context.getString(R.string.person_currency_unit)
        // The displayed price is goodsPrice divided by 100, or 0 when the goods or its price is
        // null.
        val price = dataGoods?.goodsPrice?.div(100) ?: 0
        val priceSpan = SpannableStringBuilder.valueOf(StringResUtil.formatPrice(groupPrice, unit, price))
        // Shrinks the first character and the last three characters to 12dp, so the formatted text
        // must be at least three characters long.
        priceSpan.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceSpan.setSpan(
            AbsoluteSizeSpan(12, true), priceSpan.length - 3, priceSpan.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvPrice.text = priceSpan

        ExposureTracker.track(dataGoods, tvPrice)

        // The cover is decoded at half of the clamped width on tablets and at half of the shorter
        // screen side on other devices.
        val size = if (DeviceUtils.isTabletDevice2(ivCover.context)) {
            DisplayUtils.getClampedWidth(ivCover.context) / 2
        } else {
            DisplayUtils.getMinScreenSide() / 2
        }

        val builder = ImageLoadOptions.create().setResizeSizeDp(size, size)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        UxinImageLoader.getInstance().displayWithOptions(ivCover, dataGoods?.goodsCover, builder)

        // Code-11 users never see the shop name; other users see it only when it is non-empty.
        if (UserTypeChecker.instance.isCurrentCode11()) {
            tvShopName.visibility = View.GONE
        } else {
            if (TextUtils.isEmpty(dataGoods?.ownerShopName)) {
                tvShopName.visibility = View.GONE
            } else {
                tvShopName.visibility = View.VISIBLE
                tvShopName.text = dataGoods?.ownerShopName
            }
        }
        //当前价格超过最大价格则隐藏店铺信息 默认上限值为100,000
        if (dataGoods != null && dataGoods.goodsPrice > maxPrice) {
            tvShopName.visibility = View.GONE
        }

        // Null when there is no selection list and -1 when these goods are not in it; goods at
        // index 2 show the badge "3".
        val selectedIndex = selectedGoods?.indexOfFirst {
            dataGoods != null && it.goodsId == dataGoods.goodsId
        }
        if (selectedIndex == null || selectedIndex == -1) {
            ivMask.visibility = View.GONE
            tvChecked.text = null
            tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
        } else {
            ivMask.visibility = View.VISIBLE
            tvChecked.text = SpannableString((selectedIndex + 1).toString())
            tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
        }

        // Set again on every bind, so the listener always uses this row's current goods and views.
        holder.itemView.setOnClickListener {
            toggleGoodsSelection(dataGoods, ivMask, tvChecked, it)
        }
    }

    /**
     * Membership is checked by goodsId. Removing goods triggers a full rebind so the remaining
     * badges are renumbered. Adding goods sets the badge to the new list size, so the third pick
     * shows "3".
     */
    private fun toggleGoodsSelection(
        goods: DataGoodsProductResp?, ivMask: ImageView, tvChecked: TextView, itemView: View
    ) {
        // Works on a local copy, and creates and stores the list on the first tap.
        var selectedGoods = selectedGoods
        if (selectedGoods == null) {
            selectedGoods = ArrayList()
            this.selectedGoods = selectedGoods
        }

        val isSelected = selectedGoods?.any { it.goodsId == goods?.goodsId } == true
        if (isSelected) {
            goods?.let { selectedGoods?.remove(it) }
            ivMask.visibility = View.GONE
            tvChecked.text = null
            tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
            notifyDataSetChanged()
        } else {
            // With 6 goods already selected and a limit of 6, the tap only shows the formatted
            // limit toast and returns before the listener is called.
            if (selectedGoods?.size != null && selectedGoods.size >= maxSelectCount) {
                val format = ResourceUtils.getString(R.string.publish_search_goods_exceed_limit)
                val tip = String.format(format, maxSelectCount)
                ToastUtils.showBackground(tip)
                return
            }
            if (goods != null) {
                selectedGoods?.add(goods)
                ivMask.visibility = View.VISIBLE
                tvChecked.text = SpannableString(selectedGoods?.size.toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            }
        }
        // Reached after a removal and after an addition, including when the goods is null.
        selectionListener?.onSelectionChanged2(selectedGoods)
    }

    override fun getFooterLayoutRes(): Int {
        return R.layout.item_nomore_footer_2
    }

    override fun getFooterDescResId(): Int {
        return R.string.footer_no_more
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * Receives the adapter's live selection list after each change.
     */
    interface SelectionListener {
        fun onSelectionChanged2(goods: ArrayList<DataGoodsProductResp>?)
    }
}
