/*
 * Shows an interaction card for a live user. setData takes the card from a DataLogin and hides the
 * whole view when there is no card or its goods id is not positive. Otherwise it sizes and loads
 * the icon and shows a zero-padded number over a rounded background image. setData also works out
 * whether the logged-in account owns that live user id. The click listener later uses the stored
 * card's scheme to navigate and reportClick to send that host flag, so clicks do nothing until
 * setData has stored a card with a scheme.
 */
package com.solrino.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.analytics.AnalyticsTracker
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.R
import account.ServiceHub
import com.solrino.data.user.DataCardResp
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageOptions
import com.solrino.base.utils.RouterUtils
import com.solrino.font.FontManager
import com.solrino.library.utils.color.toColorInt
import com.solrino.live.network.entity.data.DataLogin

class InteractionCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: AppCompatImageView? = null
    private var bgView: AppCompatImageView? = null
    private var numberView: AppCompatTextView? = null

    private var cardResp: DataCardResp? = null
    private var isHost = false
    /**
     * Pads the number with zeros to at least six digits, so 42 becomes 000042; longer numbers
     * print in full.
     */
    private val numberFormat = "%06d"
    private var iconSize = 0


    init {
        initViews()
        // Icon height in pixels for a 28 dp box; setData scales the icon width from it.
        iconSize = DensityUtils2.dp2px(28)
    }

    private fun initViews() {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.base_layout_interaction_card_view, this, true)
        iconView = view.findViewById(R.id.iv_icon_interaction)
        bgView = view.findViewById(R.id.iv_bg_interaction)
        numberView = view.findViewById(R.id.tv_num_interaction)

        // Navigation and the click report happen only when a card is stored and its scheme is
        // non-empty.
        setOnClickListener {
            cardResp?.let {
                if(!it.scheme.isNullOrEmpty()) {
                    RouterUtils.jump(context,it.scheme)
                    reportClick()
                }
            }
        }
    }

    fun setData(login: DataLogin?) {
        if (login == null || login.cardResp == null || login.cardResp!!.getGoodsId() <= 0) {
            visibility = View.GONE
            return
        }

        val cardResp = login.cardResp!!
        this.cardResp = cardResp
        val liveUserId = login.id
        // False when the service hub, account service or account is missing; true only when the
        // account id equals the login's id.
        isHost = ServiceHub.getInstance()?.accountService?.account?.let {
            liveUserId == it.id
        }?:false

        visibility = View.VISIBLE

        // 图标
        if(cardResp.icon.isNullOrEmpty()) {
            iconView?.visibility = View.GONE
        } else {
            var iconWidth = iconSize
            // Keeps the icon's aspect ratio at a fixed height: an icon of 60 by 30 gets a width of
            // twice iconSize. Unless both sizes are positive, the icon stays square.
            if (cardResp.iconWidth > 0 && cardResp.iconHeight > 0) {
                iconWidth = (iconSize * (cardResp.iconWidth / cardResp.iconHeight.toFloat())).toInt()
            }

            // The cast expects the icon to sit directly in this ConstraintLayout, so its params
            // are ConstraintLayout.LayoutParams.
            val params = iconView?.layoutParams as LayoutParams
            params.width = iconWidth
            params.height = iconSize

            iconView?.layoutParams = params
            ImageLoader.getInstance().display(
                iconView,
                cardResp.getIcon(),
                ImageOptions.create().size(iconWidth, iconSize).build()
            )

            iconView?.visibility = View.VISIBLE
        }

        // 数值
        if(cardResp.number > 0) {
            //设置数值字体
            FontManager.getInstance().getTypeface(context, "PuHuiTiMedium")?.let {
                numberView?.typeface = it
            }
            numberView?.setTextColor(cardResp.getColor().toColorInt(Color.WHITE))
            // The padded string is then placed into the base_number string template.
            val number = String.format(numberFormat, cardResp.number)
            numberView?.let {
                it.text = String.format(context.getString(R.string.base_number), number)
            }

            ImageLoader.getInstance().display(
                bgView,
                cardResp.getIconBgPic(),
                ImageOptions.create().cornerRadius(22).build()
            )

            numberView?.visibility = View.VISIBLE
            bgView?.visibility = View.VISIBLE
        } else {
            // Clears the text so a later change of visibility cannot show a number from an earlier
            // card.
            numberView?.text = ""
            numberView?.visibility = View.GONE
            bgView?.visibility = View.GONE
        }
    }

    private fun reportClick() {
        val paramMap: MutableMap<String?, String?> = HashMap(2)
        // The flag is "1" when setData found the current account to be the live user, otherwise
        // "0".
        paramMap["is_host"] = if (isHost) "1" else "0"
        AnalyticsTracker.getInstance()
            .createEvent(
                context, "default",
                "Interactive_cards_click"
            )
            .setEventType("1")
            .setParams(paramMap)
            .report()
    }
}
