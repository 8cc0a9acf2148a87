/*
 * Shows a floating card for the first goods item of a shop message, with its image, name, a price
 * in mixed font sizes, and close and send buttons. init inflates the layout into this
 * ConstraintLayout, gives the root a fixed id, caches the child views and attaches one shared
 * click listener to the root, close and send views. setData fills the card and stores the
 * callback. The listener then dispatches by view id to dismiss, send-then-dismiss, or open a shop
 * link picked by the user-type check. The card hides itself when the content has no goods item.
 */
package com.solrino.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import event.ShopEvent
import app.eventbus.EventBusHelper
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.common.utils.RouteUtils
import com.solrino.common.utils.SpanUtils
import com.solrino.data.chat.DataChatShopContent
import com.solrino.im.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import ui.click.DebouncedClickListener

/**
 * 商品浮层
 */
class IMGoodsDetailFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Decimal separator used both to split the price and to rebuild it in the span.
     */
    private val pricePoint = "."
    private var headImage: ImageView
    private var closeButton: ImageView
    private var nameText: TextView
    private var priceText: TextView
    private var sendButton: TextView
    /**
     * Assigned by setData only when a goods item exists; read by the root click to pick the shop
     * link.
     */
    var shopContent: DataChatShopContent? = null
    private var callback: GoodsDetailCallback? = null
    fun dismissView() {
        // Hiding is left to the callback; this method doesn't change the view's visibility itself.
        callback?.dismiss()
    }

    private fun setClick() {
        setOnClickListener(clickListener)
        closeButton.setOnClickListener(clickListener)
        sendButton.setOnClickListener(clickListener)
    }

    fun setData(
        goodsContent: DataChatShopContent?,
        callback: GoodsDetailCallback
    ) {
        this.callback = callback
        // Only the first goods entry is shown; a null content, a null list or an empty list falls
        // through to the run block, which hides the view.
        goodsContent?.goodsContentList?.getOrNull(0)?.let {
            shopContent = goodsContent
            visibility = VISIBLE
            UxinImageLoader.getInstance().displayWithOptions(
                headImage,
                it.goodsPic, ImageLoadOptions.create()
                    .setResizeSizeDp(88, 88)
                    .setResizeMode(2)
                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_94)
            )
            nameText.text = it.name

            var priceInt = ""
            var priceDec = ""
            val price = it.price
            if (price != null) {
                // Example: "199.50" splits into "199" and "50", while "199" keeps only the integer
                // part and produces no decimal span.
                if (price.contains(pricePoint)) {
                    val split = price.split(pricePoint)
                    priceInt = split[0]
                    priceDec = split[1]
                } else {
                    priceInt = price
                }
            }
            // Builds the price as the currency unit at size 12, a 2dp gap, the integer part at 16,
            // then optionally the point and decimals at 13.
            priceText.text = SpanUtils()
                .append(ResourceUtils.getString(R.string.im_good_price_unit))
                .setFontSize(12, true)
                .appendSpace(DensityUtils2.dp2pxInt(2))
                .append(priceInt).setFontSize(16, true)
                .apply {
                    // The point is appended only together with a non-empty decimal part, so "199"
                    // renders without a trailing point.
                    if (priceDec.isNullOrEmpty().not()) {
                        append(pricePoint)
                            .append(priceDec).setFontSize(13, true)
                    }
                }
                .create()
        } ?: run { visibility = GONE }
    }

    interface GoodsDetailCallback {
        fun dismiss()
        fun onSend()
    }

    /**
     * Declared above the init block, so it is already initialized when init calls setClick; placed
     * below init, it would still be null at that call.
     */
    private val clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            when (v?.id) {
                R.id.iv_close -> dismissView()
                R.id.tv_send -> {
                    // The send callback runs before the card is dismissed.
                    callback?.onSend()
                    dismissView()
                }

                R.id.im_goods_float_view -> {
                    // One branch posts a sticky ShopEvent and then jumps to the schema URL; the
                    // other jumps to the H5 URL. Either URL is null if shopContent was never set.
                    if (UserTypeChecker.instance.isCurrentCode11()) {
                        EventBusHelper.postSticky(ShopEvent())
                        RouteUtils.jump(
                            context,
                            shopContent?.shopSchemaUrl
                        )
                    } else {
                        RouteUtils.jump(
                            context,
                            shopContent?.shopH5Url
                        )
                    }
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.im_layout_im_goods_detail_float_view, this, true)
        // The root needs this id so clicks on the card body reach the branch in the click
        // listener.
        id = R.id.im_goods_float_view
        val padding = DisplayUtils.dpToPxCached(0.5f).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.im_rect_ffffff_cdcdcd_c8)
        headImage = findViewById(R.id.iv_head)
        closeButton = findViewById(R.id.iv_close)
        nameText = findViewById(R.id.tv_goods_name)
        priceText = findViewById(R.id.tv_price)
        sendButton = findViewById(R.id.tv_send)
        // Runs after the findViewById calls, so closeButton and sendButton are assigned before
        // listeners are attached.
        setClick()
    }
}
