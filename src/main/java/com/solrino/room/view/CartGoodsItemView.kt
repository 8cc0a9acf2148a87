/*
 * Shows one goods entry in a live-room cart as a ConstraintLayout row: image, name, tags or
 * description, price spans, order number and action buttons, all filled from a DataCartBindInfo.
 * bind() fills every part, while setNumberInfo, setStyleInfo and setSaleStateInfo refresh single
 * parts; each stores the info in bindInfo, which the click listener reads later. User actions are
 * forwarded to callback. setAnchor must run before bind or setSaleStateInfo, because updateButtons
 * reads anchor only when it runs. The more button opens a popup that is created lazily and then
 * reused; when space below runs short, the popup is shown after asking callback to shift the page
 * and waiting 300 ms.
 */
package com.solrino.room.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.NumberFormatUtil
import com.solrino.common.utils.SpanUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataCartBindInfo
import com.solrino.room.panel.cart.detail.SaleStatusView
import com.solrino.sharedbox.utils.DisplayUtils
import ui.click.DebouncedClickListener
import com.solrino.ui.taglist.FlowTagLayout
import app.log.AppLogger

/**
 * @description 带货商品item视图
 */
class CartGoodsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var goodsImage: ImageView? = null
    private var goodsNameView: TextView? = null
    private var goodsDescView: TextView? = null
    private var tagLayout: FlowTagLayout? = null
    private var numView: TextView? = null
    private var priceView: TextView? = null
    private var funcArea: LinearLayout? = null
    private var buyButton: Button? = null
    private var goOnSaleButton: Button? = null
    private var moreButton: ImageButton? = null
    /**
     * Popup and its content view are created on the first more-button click and reused;
     * recommendView and saleStatusView point into popupView.
     */
    private var goodsPopup: PopupWindow? = null
    private var recommendView: TextView? = null
    private var saleStatusView: TextView? = null
    private var popupView: View? = null
    /**
     * Measured popup width, kept so the delayed showPopupRunnable can position the popup without
     * measuring again.
     */
    private var popupWidth = 0
    /**
     * Latest info from any setter; the data-driven click branches do nothing until a non-null info
     * has been set.
     */
    private var bindInfo: DataCartBindInfo? = null
    /**
     * Shared options: 94x94 target size, with one drawable used as both placeholder and error
     * image.
     */
    private val imageOptions = ImageLoadOptions.create()
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94).widthAndHeight(94, 94)
    private val secondaryTextColor: Int = skin.support.SkinCompat.getColor(R.color.color_text_2nd)
    private var tagAdapter: GoodsTagAdapter? = null
    /**
     * Extra x offset in px (16dp) added when aligning the popup to the more button.
     */
    private val horizontalOffset = DisplayUtils.dpToPxInt(16)
    /**
     * Gap in px (10dp) counted below the popup when checking screen space, and also sent with
     * updatePageRange.
     */
    private val verticalOffset = DisplayUtils.dpToPxInt(10)
    /**
     * Receiver of all user actions; while it is null, clicks only open or close the popup.
     */
    var callback: SaleStatusView? = null
    /**
     * For on-sale goods, true shows the more button and false shows the buy button.
     */
    private var anchor = false

    /**
     * One debounced listener serves the three row buttons and the two popup entries, dispatching
     * on view id.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.bt_buy -> bindInfo?.apply {
                    callback?.showStatusTip(jumpUrl, type, goodsId, isPhysicalGoods)
                }
                R.id.bt_more -> showGoodsPopup()
                R.id.bt_go_on_sale -> bindInfo?.apply {
                    // Going on sale sends on-sale true and recommending false.
                    callback?.updateSaleStatus(id, goodsId, true, false, type)
                }
                R.id.tv_sale_status -> bindInfo?.apply {
                    // Taking goods off sale keeps the current recommending flag; the popup closes
                    // after forwarding.
                    callback?.updateSaleStatus(id, goodsId, false, isRecommending, type)
                    goodsPopup?.dismiss()
                }
                R.id.tv_recommend -> bindInfo?.apply {
                    // Boost toggles, so it sends the opposite of the current isRecommending.
                    callback?.updateCountdown(id, !isRecommending)
                    goodsPopup?.dismiss()
                }
            }
        }
    }

    init {
        initViews()
    }

    /**
     * Adapter is created once and attached; setPhysicalGoodsInfo later feeds it tag items.
     */
    private fun setupTagAdapter() {
        GoodsTagAdapter().also {
            tagAdapter = it
            tagLayout?.setTagAdapter(it)
        }
    }

    @SuppressLint("InflateParams")
    private fun showGoodsPopup() {
        // Set to true when the boost entry is hidden; the off-shelf entry then gets a 14dp top
        // margin instead of 0.
        var isRecommend = false
        if (popupView == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.live_layout_goods_select_popup_view, null).apply {
                recommendView = findViewById(R.id.tv_recommend)
                saleStatusView = findViewById(R.id.tv_sale_status)
            }
        }
        bindInfo?.run {
            recommendView?.run {
                // Boost entry is shown only when callback reports both selling and reserved; a
                // null callback hides it.
                if (callback?.isSelling == true && callback?.isReserved == true) {
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                    isRecommend = true
                }
                text = if (isRecommending) context.getString(R.string.live_un_boost) else context.getString(R.string.live_boost)
                setOnClickListener(clickListener)
            }
            saleStatusView?.run {
                text = context.getString(R.string.live_off_the_shelf)
                // Off-shelf entry is shown only for goods that are on sale, so the popup can show
                // both entries, either one, or neither.
                visibility = if (isOnSale) View.VISIBLE else View.GONE
                layoutParams?.run {
                    // Margin is changed only when the params are LinearLayout params; other types
                    // are left as they are.
                    if (this is LinearLayout.LayoutParams) {
                        topMargin = if (isRecommend) {
                            DisplayUtils.dpToPxInt(14)
                        } else {
                            0
                        }
                    }
                }
                setOnClickListener(clickListener)
            }
        }

        if (goodsPopup == null) {
            goodsPopup = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.isOutsideTouchable = true
            }
        }
        goodsPopup?.run popup@{
            // Measured before showing so the width feeds the x offset and the height feeds the
            // space check below.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popupWidth = contentView.measuredWidth
            val height = contentView.measuredHeight

            moreButton?.run {
                val array = IntArray(2)
                // Window coordinates of the button; array[1] is its top y.
                getLocationInWindow(array)

                val screenHeight = DensityUtils.getScreenHeight(context)
                // 下方空间不足时先通知调整位置，延迟后再弹出
                if (screenHeight < array[1] + this.height + height + verticalOffset) {
                    // Example: on a 2000 px screen, button top 1800, button height 100, popup 200
                    // and gap 10 give 2110 > 2000, so updatePageRange(0, 210) runs and the popup
                    // appears 300 ms later.
                    callback?.updatePageRange(0, height + verticalOffset)
                    postDelayed(showPopupRunnable, 300)
                } else {
                    showPopupAt(this@popup, this, popupWidth)
                }
            }
        }
    }

    /**
     * Posted on moreButton and removed in onDetachedFromWindow, so a pending show does not run
     * after detach.
     */
    private val showPopupRunnable = Runnable {
        goodsPopup?.run {
            moreButton?.apply {
                showPopupAt(this@run, this, popupWidth)
            }
        }
    }

    /**
     * Right-aligns the popup with the button: with width 300, button 48 and offset 48 px, x is
     * -204, so the popup's right edge sits 48 px past the button's right edge; y moves up by 2dp.
     */
    fun showPopupAt(popupWindow: PopupWindow, btMore: ImageButton, contentWidth: Int) {
        val xOffset = -contentWidth + btMore.width + horizontalOffset
        val yOffset = -DisplayUtils.dpToPxInt(2)
        popupWindow.showAsDropDown(btMore, xOffset, yOffset)
    }

    /**
     * Divides the numeric value by 100 and keeps two decimals, e.g. "1999" gives "19.99"; input
     * that cannot be parsed is logged and gives "0.0".
     */
    private fun formatPrice(str: String): String {
        return kotlin.runCatching {
            val decimal = str.trim().toDouble() / 100
            String.format("%.2f", decimal)
        }.onFailure {
            AppLogger.common(TAG, "toDouble error, str=$str")
        }.getOrDefault("0.0")
    }

    fun setAnchor(anchor: Boolean) {
        this.anchor = anchor
    }

    fun isAnchor() = anchor

    /**
     * On sale with anchor shows more; on sale without anchor shows buy; off sale shows go-on-sale
     * whatever anchor is.
     */
    private fun updateButtons(isOnSale: Boolean) {
        if (isOnSale) {
            if (anchor) {
                moreButton?.visibility = View.VISIBLE
                buyButton?.visibility = View.GONE
                goOnSaleButton?.visibility = View.GONE
            } else {
                moreButton?.visibility = View.GONE
                buyButton?.visibility = View.VISIBLE
                goOnSaleButton?.visibility = View.GONE
            }
        } else {
            moreButton?.visibility = View.GONE
            buyButton?.visibility = View.GONE
            goOnSaleButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Number is hidden for goods that are off sale; while recommending, it is followed by an
     * 8-unit space and the recommend label. Returns info for chaining.
     */
    private fun bindNumber(info: DataCartBindInfo): DataCartBindInfo {
        numView?.run {
            visibility = if (info.isOnSale) View.VISIBLE else View.GONE
            text = if (info.isRecommending) {
                SpanUtils().append(info.number.toString()).appendSpace(8).append(resources.getString(R.string.live_cart_goods_recommend)).create()
            } else {
                info.number.toString()
            }
        }
        return info
    }

    /**
     * Adds the grey "or" separator only when the builder already holds text, i.e. when an origin
     * price was appended first.
     */
    private fun appendOrSeparator(utils: SpanUtils): SpanUtils {
        if (utils.get().isNotEmpty()) {
            utils.appendSpace(12)
            utils.append(context.getString(R.string.live_string_or))
            utils.setFontSize(11, true)
            utils.setForegroundColor(secondaryTextColor)
            utils.appendSpace(12)
        }
        return utils
    }

    /**
     * Appends label, formatted amount and a plus sign before the bean amount; nothing is added
     * when rmbPrice is missing, blank or "0".
     */
    private fun appendRmbPrice(info: DataCartBindInfo, utils: SpanUtils) {
        val price = validPrice(info.rmbPrice)
        price?.let {
            val rmbPrice = formatPrice(it)
            utils.append(context.getString(R.string.live_live_price_price)).setFontSize(9, true).appendSpace(4).append(rmbPrice).setFontSize(12, true).appendSpace(4).append(PLUS_SIGN).setFontSize(12, true).appendSpace(4)
        }
    }

    /**
     * Physical goods show a two-line name and tags instead of a description, with origin-price
     * spans.
     */
    private fun setPhysicalGoodsInfo(info: DataCartBindInfo) {
        goodsNameView?.run {
            maxLines = 2
            text = info.goodsName
        }
        goodsDescView?.visibility = View.GONE
        tagLayout?.run {
            visibility = View.VISIBLE
            this@CartGoodsItemView.tagAdapter?.setItems(info.tagList)
        }
        priceView?.run {
            buildOriginalPrice(this, info)
        }
    }

    /**
     * Suit goods show a one-line name and a description instead of tags, with bean-price spans.
     */
    private fun setSuitGoodsInfo(info: DataCartBindInfo) {
        goodsNameView?.run {
            maxLines = 1
            text = info.goodsName
        }
        goodsDescView?.run {
            visibility = View.VISIBLE
            text = info.goodsDesc
        }
        tagLayout?.visibility = View.GONE
        priceView?.run {
            buildSuitPrice(this, info)
        }
    }

    /**
     * The formatted origin price is split at the point so the integer part shows at 18 and the
     * fraction at 12, e.g. "1999" becomes "19" and ".99". If price is valid, the separator, any
     * rmb price with plus sign, the bean icon and the formatted count follow.
     */
    private fun buildOriginalPrice(textView: TextView, info: DataCartBindInfo): SpannableStringBuilder {
        val utils = SpanUtils.with(textView)
        var price = validPrice(info.rmbOriginPrice)
        price?.let {
            utils.append(context.getString(R.string.live_live_price_price))
            utils.setFontSize(12, true)
            utils.appendSpace(6)
            val rmbOriginPrice = formatPrice(it)
            val split = rmbOriginPrice.split(DECIMAL_POINT)
            utils.append(split[0])
            utils.setFontSize(18, true)
            if (split.size > 1) {
                utils.append(DECIMAL_POINT)
                utils.append(split[1])
                utils.setFontSize(12, true)
            }
        }
        price = validPrice(info.price)
        price?.let {
            appendOrSeparator(utils)
            appendRmbPrice(info, utils)

            utils.appendImage(R.drawable.live_icon_red_bean_18_18, ImageSpan.ALIGN_BASELINE)
            utils.appendSpace(6)
            // A price that is not a whole number shows as 0 instead of failing.
            val number = it.trim().toLongOrNull() ?: 0L
            utils.append(NumberFormatUtil.formatNumber(number))
            utils.setFontSize(12, true)
        }
        return utils.create()
    }

    /**
     * Shows the bean price large, then, after a 12-unit space, the original bean price in grey
     * with strikethrough; either part is skipped when its value is missing, blank or "0".
     */
    private fun buildSuitPrice(textView: TextView, info: DataCartBindInfo): SpannableStringBuilder {
        val utils = SpanUtils.with(textView)
        var price = validPrice(info.price)
        price?.let {
            utils.appendImage(R.drawable.live_icon_red_bean_22_22, ImageSpan.ALIGN_BASELINE)
            utils.appendSpace(8)
            val number = it.trim().toLongOrNull() ?: 0L
            utils.append(NumberFormatUtil.formatNumber(number))
            utils.setFontSize(18, true)
        }
        price = validPrice(info.originPrice)
        price?.let {
            utils.appendSpace(12)
            utils.appendImage(R.drawable.live_icon_red_bean_line_gray_20_28, ImageSpan.ALIGN_BOTTOM)
            utils.appendSpace(4)
            val number = it.trim().toLongOrNull() ?: 0L
            utils.append(NumberFormatUtil.formatNumber(number))
            utils.setStrikethrough()
            utils.setFontSize(12, true)
            utils.setForegroundColor(secondaryTextColor)
        }
        return utils.create()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.live_layout_cart_goods_item, this, true)
        goodsImage = findViewById(R.id.iv_goods)
        goodsNameView = findViewById(R.id.tv_goods_name)
        goodsDescView = findViewById(R.id.tv_goods_desc)
        tagLayout = findViewById(R.id.tag_view)
        numView = findViewById(R.id.tv_num)
        priceView = findViewById(R.id.tv_price)

        funcArea = findViewById(R.id.ll_func_area)
        buyButton = findViewById(R.id.bt_buy)
        goOnSaleButton = findViewById(R.id.bt_go_on_sale)
        moreButton = findViewById(R.id.bt_more)

        buyButton?.setOnClickListener(clickListener)
        goOnSaleButton?.setOnClickListener(clickListener)
        moreButton?.setOnClickListener(clickListener)
        setupTagAdapter()
    }

    /**
     * Null, blank or exactly "0" count as absent; "0.00" or " 0" do not match and pass through.
     */
    private fun validPrice(price: String?): String? {
        return if (price.isNullOrBlank() || price == ZERO_PRICE) {
            null
        } else {
            price
        }
    }

    /**
     * Recommending goods get a tinted row background and a different number badge; bindNumber also
     * refreshes the number text.
     */
    private fun applyRecommendStyle(info: DataCartBindInfo): DataCartBindInfo {
        val isRecommend = info.isRecommending
        setBackgroundResource(if (isRecommend) R.color.color_1aff8383 else R.color.transparent)
        numView?.run {
            bindNumber(info)
            setBackgroundResource(
                if (isRecommend) R.drawable.live_bg_cart_sort_number_recommend else R.drawable.live_bg_cart_sort_number
            )
        }
        return info
    }

    /**
     * Partial refresh of the number only; a null info is ignored and the previous bindInfo stays.
     */
    fun setNumberInfo(info: DataCartBindInfo?) {
        info?.let {
            bindInfo = it
            bindNumber(it)
        }
    }

    /**
     * Partial refresh of background and badge; a null info is ignored.
     */
    fun setStyleInfo(info: DataCartBindInfo?) {
        info?.let {
            bindInfo = it
            applyRecommendStyle(it)
        }
    }

    /**
     * Refreshes buttons and number after a sale-state change; a null info is ignored.
     */
    fun setSaleStateInfo(info: DataCartBindInfo?) {
        info?.let {
            bindInfo = it
            updateButtons(it.isOnSale)
            bindNumber(it)
        }
    }

    /**
     * Full bind in order: style with number, image, type-specific name, tags or description and
     * price, then buttons.
     */
    fun bind(info: DataCartBindInfo?) {
        info?.let {
            bindInfo = it
            applyRecommendStyle(it)
            goodsImage?.run {
                UxinImageLoader.getInstance().displayWithOptions(this, info.pic, imageOptions)
            }
            if (info.isPhysicalGoods) {
                setPhysicalGoodsInfo(it)
            } else {
                setSuitGoodsInfo(it)
            }
            updateButtons(it.isOnSale)
        }
    }

    /**
     * Cancels a pending delayed show and closes the popup, so no popup stays anchored to a
     * detached row.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        moreButton?.removeCallbacks(showPopupRunnable)
        goodsPopup?.dismiss()
    }

    companion object {
        const val TAG = "CartGoodsItemView"
        /**
         * Compared exactly in validPrice; only the literal "0" is treated as no price.
         */
        const val ZERO_PRICE = "0"
        const val PLUS_SIGN = "+"
        const val DECIMAL_POINT = "."
    }
}
