/*
 * Shows a tappable card with an optional icon and an optional zero-padded number over a background
 * image, driven by the card data inside a login payload. The whole view hides when there is no
 * card or its goodsId is not positive. Otherwise the icon and number sections show or hide on
 * their own. setData stores the card and a host flag. The click listener set up at inflation later
 * reads them to open the card's scheme and report a click event tagged with that flag.
 */
package com.solrino.collect.dynamic.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.collect.R
import account.ServiceHub
import com.solrino.analytics.AnalyticsTracker
import com.solrino.common.utils.RouteUtils
import com.solrino.data.user.DataCardResp
import com.solrino.live.network.entity.data.DataLogin
import router.UxRouter
import com.solrino.sharedbox.route.font.IFontService
import com.solrino.sharedbox.utils.DensityUtils
import java.util.HashMap

class InteractionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivIcon: AppCompatImageView? = null
    private var ivBg: AppCompatImageView? = null
    private var tvNum: AppCompatTextView? = null

    private var cardData: DataCardResp? = null
    private var isHost: Boolean = false
    /**
     * Pads the number with leading zeros to six digits, so 42 becomes 000042, while longer numbers
     * print in full.
     */
    private val numberFormat = "%06d"
    /**
     * Fixed icon height in pixels, set from 28dp in init; the icon's width is derived from it on
     * every bind.
     */
    private var iconHeight: Int = 0

    init {
        initViews()
        iconHeight = DensityUtils.dp2px(28)
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(
            R.layout.base_layout_interaction_card_view, this, true
        )
        ivIcon = view.findViewById(R.id.iv_icon_interaction)
        ivBg = view.findViewById(R.id.iv_bg_interaction)
        tvNum = view.findViewById(R.id.tv_num_interaction)

        // Clicks do nothing until setData has stored a card, and a card with an empty scheme
        // neither navigates nor reports.
        setOnClickListener {
            cardData?.let {
                if (!it.scheme.isNullOrEmpty()) {
                    RouteUtils.open(context, it.scheme)
                    reportClick()
                }
            }
        }
    }

    private fun reportClick() {
        val map = HashMap<String, String>(2)
        map["is_host"] = if (isHost) "1" else "0"
        AnalyticsTracker.getInstance().buildEvent(context, "default", "Interactive_cards_click")
            .type("1")
            .setParams(map).report()
    }

    fun setData(dataLogin: DataLogin?) {
        if (dataLogin == null || dataLogin.cardResp == null) {
            visibility = GONE
            return
        }

        val cardResp = dataLogin.cardResp
        if (cardResp.goodsId <= 0) {
            visibility = GONE
            return
        }

        this.cardData = cardResp
        // True when the login's id matches the signed-in account id; it is sent as is_host "1" or
        // "0" in the click report.
        this.isHost = dataLogin.id == ServiceHub.getInstance().accountService.accountId

        visibility = VISIBLE

        if (!cardResp.icon.isNullOrEmpty()) {
            // Keep the icon height fixed and scale the width by the icon's aspect ratio
            val iconWidth = if (cardResp.iconWidth > 0 && cardResp.iconHeight > 0) {
                (iconHeight * (cardResp.iconWidth.toFloat() / cardResp.iconHeight)).toInt()
            } else {
                // A missing or non-positive source dimension falls back to a square icon;
                // otherwise, with iconHeight 84 px, a 200×100 icon gets 84 × 2.0 = 168 px wide.
                iconHeight
            }

            // Rewrites the icon's existing ConstraintLayout params so each bind sizes it to the
            // computed box.
            val lp = ivIcon?.layoutParams as ConstraintLayout.LayoutParams
            lp.width = iconWidth
            lp.height = iconHeight
            ivIcon?.layoutParams = lp

            // The placeholder and error drawable use the same width and height as the icon box, so
            // the layout does not jump while loading.
            ImageLoader.getInstance()
                .displayImage(ivIcon,
                    cardResp.icon,
                    ImageLoadOptions.create().setPlaceholderAndErrorDrawable(iconWidth, iconHeight)
                        .build())

            ivIcon?.visibility = VISIBLE
        } else {
            ivIcon?.visibility = GONE
        }

        if (cardResp.number > 0) {

            // The font provider or the typeface may be absent, and in either case the number keeps
            // its current typeface.
            val service: IFontService? = UxRouter.instance.findProviderByPath(
                "/collect/font") as IFontService?
            var typeface: Typeface? = null
            if (service != null) {
                typeface = service.getTypeface(context, "PuHuiTiMedium")
            }
            if (typeface != null) {
                tvNum?.setTypeface(typeface)
            }
            // Parses the card's color string, falling back to white.
            tvNum?.setTextColor(
                com.solrino.base.utils.DensityUtils.parseColor(cardResp.color, Color.WHITE)
            )
            // The six-digit number is inserted into the base_number string resource.
            tvNum?.text = String.format(context.getString(R.string.base_number),
                String.format(numberFormat, cardResp.number))
            ImageLoader.getInstance()
                .displayImage(ivBg,
                    cardResp.iconBgPic, ImageLoadOptions.create().setFadeDuration(22).build())
            tvNum?.visibility = VISIBLE
            ivBg?.visibility = VISIBLE
        } else {
            // Clearing the text matters because the same view can be rebound with a card that has
            // no number.
            tvNum?.text = ""
            tvNum?.visibility = GONE
            ivBg?.visibility = GONE
        }
    }
}
