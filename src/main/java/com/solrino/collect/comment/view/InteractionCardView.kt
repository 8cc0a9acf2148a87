/*
 * Renders a clickable card from a login record's card data: setData decides visibility, stores the
 * card and host flag, sizes and loads the icon, and shows a zero-padded number over a background
 * image. The click listener set in init reads the stored card, so taps do nothing until setData
 * has accepted one. A tap opens the card's scheme and then reports a click event tagged with the
 * host flag.
 */
package com.solrino.collect.comment.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.collect.R
import com.solrino.common.analytics.Analytics
import com.solrino.common.utils.RouteUtils
import com.solrino.data.user.DataCardResp
import com.solrino.live.network.entity.data.DataLogin
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DisplayUtils
import account.ServiceHub
import router.UxRouter

class InteractionCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * True when the login record's id equals the current account id; sent as "1" or "0" when a
     * click is tracked.
     */
    private var isHost: Boolean = false
    private var cardResp: DataCardResp? = null
    private var bgView: AppCompatImageView? = null
    private var numberView: AppCompatTextView? = null
    private var iconView: AppCompatImageView? = null
    /**
     * Pads the number to six digits, so 42 becomes "000042"; longer numbers are not cut.
     */
    private val numberFormat: String = "%06d"

    init {
        initView()
        setOnClickListener {
            cardResp?.apply {
                // A missing or empty scheme makes the tap a no-op, and no click is tracked.
                if ((scheme ?: "").isEmpty()) return@apply
                RouteUtils.openScheme(context, scheme)
                trackClick()
            }
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so this is set only after the init block, and
     * initView must not read it.
     */
    private var iconSize: Int = DisplayUtils.dpToPxInt(28)
    private fun initView() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.comment_layout_interaction_card_view, this, true)
        iconView = view.findViewById(R.id.iv_icon_interaction)
        bgView = view.findViewById(R.id.iv_bg_interaction)
        numberView = view.findViewById(R.id.tv_num_interaction)
    }

    private fun trackClick() {
        val map: MutableMap<String, String> = HashMap(2)
        map["is_host"] = if (isHost) "1" else "0"
        Analytics.getInstance().createEventBuilderForPage(
            context,
            "default",
            "Interactive_cards_click"
        )
            .setEventType("1")
            .setExtraParams(map)
            .report()
    }

    fun setData(dataLogin: DataLogin?) {
        // A missing record, a missing card or a goodsId of zero or less hides the whole card, and
        // any card stored earlier stays stored.
        if (null == dataLogin || null == dataLogin.cardResp) {
            visibility = GONE
            return
        }
        val cardResp: DataCardResp = dataLogin.cardResp
        if (cardResp.goodsId <= 0) {
            visibility = GONE
            return
        }
        this.cardResp = cardResp
        isHost = dataLogin.id == ServiceHub.getInstance()?.accountService?.accountId
        visibility = VISIBLE

        if ((cardResp.icon ?: "").isEmpty()) {
            iconView?.visibility = View.GONE
        } else {
            // Keep the height fixed and scale the width by the icon's aspect ratio
            val realIconWidth = when {
                // For example, an icon of 60 by 30 with iconSize at 84 px gives 60 / 30 * 84 = 168
                // px wide; a missing dimension falls back to a square.
                cardResp.iconWidth > 0 && cardResp.iconHeight > 0 -> {
                    (cardResp.iconWidth * 1f / cardResp.iconHeight * iconSize).toInt()
                }
                else -> iconSize
            }
            (iconView?.layoutParams as LayoutParams).apply {
                width = realIconWidth
                height = iconSize
                iconView?.setLayoutParams(this)
            }
            // The resize size matches the size set above, so the image fills the resized view.
            UxinImageLoader.getInstance().displayWithOptions(
                iconView,
                cardResp.icon,
                ImageLoadOptions.create()
                    .setResizeSizePx(realIconWidth, iconSize)
                    .enableOriginalSize()
            )
            iconView?.visibility = View.VISIBLE
        }

        // A number of zero or less clears the text and hides both the number and its background.
        if (cardResp.number > 0) {
            val service = UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
            // If the font service or the typeface is unavailable, the text view keeps its current
            // typeface.
            val typeface: Typeface? = service?.createTypeface(context, "PuHuiTiMedium")
            if (null != typeface) {
                numberView?.setTypeface(typeface)
            }
            // -0x1 is the default passed for the card's color; as an ARGB int it is opaque white.
            numberView?.setTextColor(DensityUtils.parseColorOrDefault(cardResp.color, -0x1))
            val number = String.format(numberFormat, cardResp.number)
            numberView?.apply {
                // The padded string is inserted into the base_number resource format.
                text = String.format(context.getString(R.string.base_number), number)
            }
            // Only the height, 22 dp, is given as the resize target for the background image.
            UxinImageLoader.getInstance().displayWithOptions(
                bgView,
                cardResp.iconBgPic,
                ImageLoadOptions.create().setResizeHeightDp(22).enableOriginalSize()
            )
            numberView?.visibility = View.VISIBLE
            bgView?.visibility = View.VISIBLE
        } else {
            numberView?.apply {
                text = ""
            }
            numberView?.visibility = View.GONE
            bgView?.visibility = View.GONE
        }
    }
}
