/*
 * Shows goods search results as a list with a "no more" footer and lets the user pick several
 * goods in order. Each bind fills the title, price, cover and shop name, then marks the row as
 * checked if its goodsId is already in selectedGoods. The badge shows the row's 1-based position
 * in that list. Tapping a row toggles it in selectedGoods, which is shared and mutated in place.
 * Adding is refused with a toast once maxSelectionCount is reached. After each accepted toggle the
 * same list is passed to SelectionListener.
 */
package com.solrino.collect.publish.search.goods

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.ResourceUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.base.utils.device.DeviceUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.collect.R
import com.solrino.collect.login.account.LoginInfoManager
import com.solrino.collect.search.data.DataSearchResp
import com.solrino.data.config.DataConfiguration
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.sharedbox.utils.ExperimentUtils
import com.solrino.sharedbox.utils.GoodsTagHelper
import com.solrino.ui.view.TextHighlightUtils
import com.solrino.unitydata.DataGoodsProductResp

class PublishSearchGoodsAdapter : BaseListRecyclerAdapter<DataSearchResp>() {
    /**
     * Order of this list is the selection order that the badges display; it is created lazily on
     * first tap if null.
     */
    var selectedGoods: ArrayList<DataGoodsProductResp>? = null

    /**
     * Starts at 6 and is replaced by the login configuration's dynamicBindGoodsNum each time a
     * holder is created.
     */
    private var maxSelectionCount = 6
    /**
     * Compared against the raw goodsPrice, before the division by 100 used for display.
     */
    private val priceLimit = 100000

    var listener: SelectionListener? = null

    override fun isFooterEnabled(): Boolean = true
    override fun getFooterDescRes(): Int = R.string.footer_no_more
    override fun getFooterLayoutRes(): Int = R.layout.item_nomore_footer_2

    override fun bindItemClickListeners(holder: RecyclerView.ViewHolder?, viewType: Int, position: Int) {
        super.bindItemClickListeners(holder, viewType, position)
        if (holder is BaseViewHolder) {
            val ivCover: ImageView = holder.getView(R.id.iv_item_cover)
            val tvTitle: TextView = holder.getView(R.id.tv_item_title)
            val tvPrice: TextView = holder.getView(R.id.tv_item_price)
            val shopName: TextView = holder.getView(R.id.tv_shop_name)
            val ivMask: ImageView = holder.getView(R.id.iv_mask)
            val tvChecked: TextView = holder.getView(R.id.tv_checked_goods)

            val data = getItem(position)
            val goodsResp = data?.goodsResp
            val goodsName = goodsResp?.goodsName
            // Empty keyword, so the highlight helper receives no term to highlight.
            val searchKeyWord = ""
            tvTitle.text = TextHighlightUtils.getHighlightText(goodsName, searchKeyWord, ExperimentUtils.getInstance().getHighlightColor())

            val strPrice = tvPrice.context.getString(R.string.group_product_price)
            val strCurrencyUnit = tvPrice.context.getString(R.string.person_currency_unit)
            // Example: a goodsPrice of 1999 is shown as 1999 / 100; a missing goodsResp shows 0.
            val price = (if (null == goodsResp) 0 else goodsResp.goodsPrice / 100)

            val spanStrPrice = StringResUtil.formatPrice(strPrice, strCurrencyUnit, price)
            val spannablePrice = SpannableStringBuilder.valueOf(spanStrPrice)
            // Shrinks the first character of the formatted price to 12dp, and the next span
            // shrinks the last three; both assume the formatted text has at least three
            // characters.
            spannablePrice.setSpan(
                AbsoluteSizeSpan(12, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannablePrice.setSpan(
                AbsoluteSizeSpan(12, true),
                spannablePrice.length - 3,
                spannablePrice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvPrice.text = spannablePrice
            GoodsTagHelper.bindPriceTag(goodsResp, tvPrice)

            // Cover images are decoded at half the window width on tablets and half the screen
            // width otherwise, matching a two-column layout.
            val halfSize: Int
            if (DeviceUtils.isTablet(ivCover.context)) {
                halfSize = DensityUtils.getWindowWidth(ivCover.context) / 2
            } else {
                halfSize = (DensityUtils.getScreenWidth() / 2)
            }
            val placeImageOptions = ImageOptions.builder().resize(
                halfSize,
                halfSize
            ).placeholder(R.drawable.bg_placeholder_94_53)
            ImageLoader.getInstance().loadImage(ivCover, goodsResp?.goodsCover, placeImageOptions)

            // The shop name shows only when the experiment allows it, the name is non-empty and
            // the price is within priceLimit.
            if (ExperimentUtils.getInstance().isShopNameHidden()) {
                shopName.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(goodsResp?.ownerShopName)) {
                    shopName.visibility = View.GONE
                } else {
                    shopName.visibility = View.VISIBLE
                    shopName.text = goodsResp?.ownerShopName
                }
            }

            if ((goodsResp?.goodsPrice ?: 0.0) > priceLimit) {
                shopName.visibility = View.GONE
            }

            // Membership is matched by goodsId, so an equal id from a different object still
            // counts as selected; null means nothing has been selected yet.
            val index = (
                selectedGoods?.indexOfFirst {
                    goodsResp?.let { it1 ->
                        it.goodsId == it1.goodsId
                    } == true
                }
            )
            if (index != null && index != -1) {
                ivMask.visibility = View.VISIBLE
                // Example: if this item is the third entry in selectedGoods, index is 2 and the
                // badge reads 3.
                tvChecked.text = SpannableString((index + 1).toString())
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
            } else {
                ivMask.visibility = View.GONE
                tvChecked.text = null
                tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
            }

            // The click closure captures the goodsResp and views from this bind, and a rebind
            // replaces it with one for the new item.
            holder.itemView.setOnClickListener { _ ->
                if (selectedGoods == null) {
                    selectedGoods = ArrayList()
                }
                if (selectedGoods?.any { goodsResp?.let { it1 ->
                        it.goodsId == it1.goodsId
                    } == true
                    } == true
                ) {
                    // Removal goes through the list's remove with the current goodsResp object
                    // rather than the goodsId match used above.
                    selectedGoods?.remove(goodsResp)
                    ivMask.visibility = View.GONE
                    tvChecked.text = null
                    tvChecked.setBackgroundResource(R.drawable.bg_search_goods_unselect)
                    // Rebinds every row so the badges of the remaining selections renumber after
                    // one is removed.
                    notifyDataSetChanged()
                } else {
                    // The limit check runs only when adding, so deselecting still works when the
                    // list is full.
                    if (selectedGoods != null && (selectedGoods?.size ?: 0) >= maxSelectionCount) {
                        val limitText = ResourceUtils.getString(R.string.publish_search_goods_exceed_limit)
                        val finalText = String.format(limitText, maxSelectionCount)
                        ToastUtils.showToast(finalText)
                        return@setOnClickListener
                    }
                    // A row without goodsResp cannot be added, yet the listener below is still
                    // notified.
                    if (goodsResp != null) {
                        selectedGoods?.add(goodsResp)
                        ivMask.visibility = View.VISIBLE
                        // The new item is appended last, so its badge number equals the new list
                        // size.
                        tvChecked.text = SpannableString(selectedGoods?.size.toString())
                        tvChecked.setBackgroundResource(R.drawable.bg_search_goods_select)
                    }
                }
                // Skipped only when the limit toast returned early.
                listener?.onSelectionChanged(selectedGoods)
            }
        }
    }

    override fun createItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(
            inflater.inflate(R.layout.item_search_goods_list, parent, false),
            this,
            viewType
        )
        holder.setOnClickListeners(R.id.item_view)
        val dataConfiguration: DataConfiguration? = LoginInfoManager.getInstance().dataConfiguration
        if (dataConfiguration != null) {
            // Without a configuration the previous value, initially 6, stays in force.
            maxSelectionCount = dataConfiguration.dynamicBindGoodsNum
        }
        return holder
    }

    interface SelectionListener {
        fun onSelectionChanged(goods: ArrayList<DataGoodsProductResp>?)
    }
}
