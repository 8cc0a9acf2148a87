/*
 * Base holder for gift grid cells. It looks up the label, price, stock and icon views once and
 * offers binding helpers for traffic-card goods. bindTrafficCard checks the item, then runs
 * bindRightLabel for the right-side label and bindTrafficCardPrice. That method feeds the panel's
 * price to updateCostCoins and the panel to updateTrafficCardNum. Every view field is nullable, so
 * a layout that lacks a given view is handled through safe calls.
 */
package com.solrino.gift.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.NumberFormatUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.data.gift.DataAdvWarmGoodsPanel
import com.solrino.data.gift.goods.DataGoods
import com.solrino.giftmodule.R
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.show
import com.solrino.base.log.Logger
import app.time.PluralUtils

abstract class BaseGiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    // 右侧标签的文字和icon
    private val tvRightLabelText: TextView? =
        itemView.findViewById(R.id.tv_gift_label_right_text)
    private val ivRightLabel: ImageView? = itemView.findViewById(R.id.iv_gift_lable_right)

    // 金币价格
    private val tvGiftGoldCoins: TextView? = itemView.findViewById(R.id.tv_gift_cost_coins)

    // 流量卡
    private val tv24SBubbleNum: TextView? = itemView.findViewById(R.id.tv_traffic_card_num)

    // 礼物 icon
    private val ivGiftIcon: ImageView? = itemView.findViewById(R.id.iv_gift)
    /**
     * Built on the first icon load and then reused by this holder.
     */
    private val imageOptions by lazy { createDefaultImageOptions() }


    fun getGiftIcon(): ImageView? {
        return ivGiftIcon
    }

    /**
     * 隐藏右侧 icon
     */
    fun hideRightLabelIcon() {
        hide(ivRightLabel)
    }

    fun setRightIconClickListener(listener: View.OnClickListener) {
        ivRightLabel?.setOnClickListener(listener)
    }

    fun loadGiftIcon(url: String?) {
        ImageLoader.getInstance().loadImage(
            ivGiftIcon,
            url,
            imageOptions
        )
    }

    /**
     * 绑定流量卡(只绑定流量卡显示的价格和流量卡显示的库存)
     */
    fun bindTrafficCardPrice(item: DataGoods?) {
        // A non-null item that isn't a traffic card is left untouched. A null item still goes on,
        // showing a price of 0 with the stock label hidden.
        if (item != null && !item.isJoinTrafficCardType()) {
            return
        }
        val panelInfo = item?.dataAdvWarmGoodsPanel
        // For example, a warmGoodsPrice of 1500 becomes the string "1500", which updateCostCoins
        // parses back into a number for the plural text.
        val costPrice = if (panelInfo == null) {
            "0"
        } else {
            panelInfo.warmGoodsPrice.toString()
        }
        updateCostCoins(costPrice)
        updateTrafficCardNum(panelInfo)
    }

    /**
     * 绑定流量卡
     * 包括金币、流量标签以及流量卡库存
     */
    fun bindTrafficCard(item: DataGoods?, isRefreshSvga: Boolean) {
        // Unlike bindTrafficCardPrice, this method also rejects a null item.
        if (item == null || !item.isJoinTrafficCardType()) {
            return
        }
        bindRightLabel(item, isRefreshSvga)
        bindTrafficCardPrice(item)
    }

    /**
     * 绑定右侧的标签
     * 包括流量和流量卡
     */
    fun bindRightLabel(item: DataGoods?, isRefreshSvga: Boolean) {
        // The text label is hidden when the item isn't a traffic card, the view is missing or the
        // duration name is empty, and the icon logic below still runs.
        if (item == null || !item.isJoinTrafficCardType() || tvRightLabelText == null) {
            hide(tvRightLabelText)
        } else {
            val panelInfo = item.dataAdvWarmGoodsPanel
            val widgetDurationName = panelInfo?.currentWarmPack?.durationName
            // A non-empty duration name takes priority: the icon is hidden and the method returns
            // before the gift-card icon check.
            if (!TextUtils.isEmpty(widgetDurationName)) {
                hide(ivRightLabel)
                tvRightLabelText.text = widgetDurationName
                show(tvRightLabelText)
                return
            }
            hide(tvRightLabelText)
        }
        // Without a refresh request the icon is hidden, whatever the gift card id is.
        if (!isRefreshSvga) {
            hide(ivRightLabel)
            return
        }
        // A null item or a missing id counts as 0, which hides the icon; any positive id shows it.
        val giftCardId = item?.giftCardId ?: 0L
        if (giftCardId > 0) {
            // 展示流量卡
            ivRightLabel?.setImageResource(R.drawable.icon_backpack_gashapon_notice)
            show(ivRightLabel)
        } else {
            hide(ivRightLabel)
        }
    }

    /**
     * 流量卡的库存
     */
    private fun updateTrafficCardNum(panelInfo: DataAdvWarmGoodsPanel?) {
        if (panelInfo == null) {
            hide(tv24SBubbleNum)
            return
        }
        // Drawables are cleared first so that a recycled label shows only the text set below.
        tv24SBubbleNum?.setCompoundDrawables(null, null, null, null)
        val stockNumber = panelInfo.warmGoodsStock
        // Branches are checked in order: an active plan wins, then stock above displayStockLimit
        // hides the label, then any positive stock is shown as a count, and zero or less shows the
        // restock text. With a displayStockLimit of 10, a stock of 25 hides the label, a stock of
        // 3 shows the count 3, and a stock of 0 shows the restock text.
        if (panelInfo.hasNowPlan) {
            show(tv24SBubbleNum)
            tv24SBubbleNum?.setText(R.string.gift_traffic_card_plan)
        } else if (stockNumber > panelInfo.displayStockLimit) {
            hide(tv24SBubbleNum)
        } else if (stockNumber > 0) {
            show(tv24SBubbleNum)
            tv24SBubbleNum?.text = StringResUtil.getString(
                R.string.gift_traffic_card_stock, stockNumber
            )
        } else {
            show(tv24SBubbleNum)
            tv24SBubbleNum?.setText(R.string.gift_traffic_card_restock)
        }
    }

    /**
     * 更新金币价格
     *
     * @param costPrice string金币数量
     */
    private fun updateCostCoins(costPrice: String?) {
        try {
            // An empty or null string clears the text. A non-numeric string makes toLong throw,
            // which is caught below and also clears the text.
            if (!TextUtils.isEmpty(costPrice)) {
                val cost = costPrice!!.toLong()
                // The count selects the plural form, and NumberFormatUtils formats the number that
                // is shown.
                tvGiftGoldCoins?.text = PluralUtils.getQuantityStringLong(
                    itemView.context,
                    R.plurals.gold_coin,
                    cost,
                    NumberFormatUtils.format(cost)
                )
            } else {
                tvGiftGoldCoins?.text = ""
            }
        } catch (e: Throwable) {
            Logger.e(TAG, "update price view exception: " + e.message)
            tvGiftGoldCoins?.text = ""
        }
    }

    private fun createDefaultImageOptions(): ImageOptions {
        return ImageOptions.builder()
            .setPlaceholder(R.drawable.rank_li_icon_regift_n)
            .setSize(54, 54)
            .build()
    }

    companion object {
        private const val TAG = "GiftViewHolder"
    }

}
