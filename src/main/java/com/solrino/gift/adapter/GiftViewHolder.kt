/*
 * A RecyclerView holder base that fills one gift cell: it looks up optional child views once at
 * construction, and its public methods choose the label, price and stock text from a DataGoods
 * item. bindTrafficCard is the entry point for traffic-card goods; it runs updateLabelRight and
 * then updatePrice, which drives updatePriceView and updateTrafficCardNum. Every view lookup may
 * return null and each write uses a safe call, so a layout that lacks a view just skips that part.
 * Gift images share one lazily built options object per holder.
 */
package com.solrino.gift.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.log.AppLogger
import app.time.PluralUtils
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataAdvWarmGoodsPanel
import com.solrino.data.gift.goods.DataGoods
import com.solrino.gift.view.PetGoodsRaceMarkView
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.ViewUtils

abstract class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view may be missing from a given item layout, which is why every lookup here is
     * nullable.
     */
    private val labelRightTextView = itemView.findViewById<TextView?>(R.id.tv_gift_label_right_text)
    private val labelRightIcon = itemView.findViewById<ImageView?>(R.id.iv_gift_lable_right)
    private val costCoinsView: TextView? = itemView.findViewById<TextView?>(R.id.tv_gift_cost_coins)
    private val trafficCardNumView = itemView.findViewById<TextView?>(R.id.tv_traffic_card_num)
    private val giftImage = itemView.findViewById<ImageView?>(R.id.iv_gift)
    private val petRaceMarkView: PetGoodsRaceMarkView? =
        itemView.findViewById<PetGoodsRaceMarkView?>(R.id.ll_pet_goods_race_mark)

    /**
     * Checks run in a fixed order: an active plan wins over stock, then stock above
     * displayStockLimit hides the view, then a positive stock shows its count, else a restock
     * hint; e.g. with limit 99, stock 120 hides, stock 5 shows the count 5, and stock 0 shows
     * restock.
     */
    private fun updateTrafficCardNum(warmGoodsPanel: DataAdvWarmGoodsPanel?) {
        if (warmGoodsPanel == null) {
            ViewUtils.hide(trafficCardNumView)
            return
        }
        // Clears drawables on every bind so none left on this recycled view from an earlier bind
        // stays.
        trafficCardNumView?.setCompoundDrawables(null, null, null, null)
        val warmGoodsStock = warmGoodsPanel.warmGoodsStock
        if (warmGoodsPanel.hasNowPlan) {
            ViewUtils.show(trafficCardNumView)
            trafficCardNumView?.setText(R.string.gift_traffic_card_plan)
        } else if (warmGoodsStock > warmGoodsPanel.displayStockLimit) {
            // 库存高于展示上限时不显示
            ViewUtils.hide(trafficCardNumView)
        } else if (warmGoodsStock > 0) {
            ViewUtils.show(trafficCardNumView)
            trafficCardNumView?.setText(StringResUtil.getString(R.string.gift_traffic_card_stock, warmGoodsStock))
        } else {
            // 库存为 0 时显示补货提示
            ViewUtils.show(trafficCardNumView)
            trafficCardNumView?.setText(R.string.gift_traffic_card_restock)
        }
    }

    /**
     * Parses the string as a Long; a null or empty price, or one that fails to parse (the throw is
     * caught and logged), ends with empty text, while "1200" gives the gold_coin plural for 1200
     * with the formatted number.
     */
    private fun updatePriceView(price: String?) {
        try {
            if (!price.isNullOrEmpty()) {
                val dPrice = price.toLong()
                costCoinsView?.text = PluralUtils.getQuantityStringLong(
                    itemView.context,
                    R.plurals.gold_coin,
                    dPrice,
                    NumberFormatUtil.formatNumber(dPrice)
                )
                // Returning here skips the clearing step at the end.
                return
            }
        } catch (t: Throwable) {
            AppLogger.common(TAG, "update price view exception: ${t.message}")
        }
        costCoinsView?.text = ""
    }

    /**
     * Built once per holder on first image load: 54x54 dp resize, no WebP.
     */
    private val imageOptions: ImageLoadOptions by lazy {
        buildImageOptions()
    }

    fun getGiftImage(): ImageView? = giftImage

    fun hideLabelIcon() {
        ViewUtils.hide(labelRightIcon)
    }

    fun stopPetRaceMark() {
        petRaceMarkView?.hide()
    }

    fun setLabelRightClickListener(listener: View.OnClickListener) {
        labelRightIcon?.setOnClickListener(listener)
    }

    fun loadGiftImage(url: String?) {
        UxinImageLoader.getInstance().displayWithOptions(giftImage, url, imageOptions)
    }

    /**
     * Only non-null goods that are not traffic-card goods return early; null data still continues
     * with price "0" and a null panel, which hides the stock view.
     */
    fun updatePrice(data: DataGoods?) {
        if (data != null && !data.isJoinTrafficCardType) {
            return
        }
        val advWarmGoodsPanel = data?.dataAdvWarmGoodsPanel
        val warmGoodsPrice = advWarmGoodsPanel?.warmGoodsPrice
        // A missing panel or price falls back to "0", so the cell shows a zero-coin price instead
        // of empty text.
        val price = warmGoodsPrice?.toString() ?: "0"

        updatePriceView(price)
        updateTrafficCardNum(advWarmGoodsPanel)
    }

    fun bindPetGoodsRace(data: DataGoods?, isSelected: Boolean) {
        petRaceMarkView?.bind(data?.petGoodsResp, isSelected)
    }

    fun bindTrafficCard(data: DataGoods?, inEffectGiftService: Boolean) {
        // Stricter than updatePrice: null data also returns here.
        if (data == null || !data.isJoinTrafficCardType) {
            // 非流量卡类型
            return
        }
        updateLabelRight(data, inEffectGiftService)
        updatePrice(data)
    }

    /**
     * A non-empty duration name on a traffic-card item takes the right slot and hides the icon;
     * otherwise the text is hidden and the icon shows only when inEffectGiftService is true and
     * giftCardId is positive.
     */
    fun updateLabelRight(data: DataGoods?, inEffectGiftService: Boolean) {
        if (data != null && data.isJoinTrafficCardType && labelRightTextView != null) {
            val labelRightText = data.dataAdvWarmGoodsPanel?.currentWarmPack?.durationName
            if (!TextUtils.isEmpty(labelRightText)) {
                ViewUtils.hide(labelRightIcon)
                labelRightTextView.text = labelRightText
                ViewUtils.show(labelRightTextView)
                return
            }
        }
        ViewUtils.hide(labelRightTextView)

        if (!inEffectGiftService) {
            ViewUtils.hide(labelRightIcon)
            return
        }

        // A null item or null giftCardId counts as 0, which hides the icon.
        if ((data?.giftCardId ?: 0L) > 0L) {
            labelRightIcon?.setImageResource(R.drawable.icon_backpack_gashapon_notice)
            ViewUtils.show(labelRightIcon)
        } else {
            ViewUtils.hide(labelRightIcon)
        }
    }

    companion object {
        private const val TAG = "GiftViewHolder"

        private fun buildImageOptions(): ImageLoadOptions {
            return ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.rank_li_icon_regift_n)
                .setResizeSizeDp(54, 54)
                .disableWebp()
        }
    }

}
