/*
 * Binds one traffic order row: cover image, status with its icon and colour, price with its
 * currency label or bean icon, owner, creation time, room title and nickname. The constructor
 * looks up every child view once and fixes the image options. bind only assigns values, so it can
 * be called again when the row is recycled. A null item hides the row instead of binding it. Icons
 * get explicit bounds because setCompoundDrawables draws a drawable with its own bounds.
 */
package com.solrino.room.trafficcard

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ResourceUtils
import com.solrino.room.R
import com.solrino.room.network.data.DataTrafficOrderRespData
import com.solrino.sharedbox.utils.DisplayUtils
import skin.support.SkinCompat
import app.time.TimeUtils

/**
 * 流量计划单列表项
 */
class TrafficOrderViewHolder(
    itemView: View,
    progressive: Boolean,
    private val lowRamMode: Boolean
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Images are resized to 102x57 dp, and one drawable serves as both placeholder and error
     * image. The progressive flag is passed straight into setForceStaticImage.
     */
    private val imageRequestOptions: ImageLoadOptions = ImageLoadOptions.create()
        .setResizeSizeDp(102, 57)
        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
        .setForceStaticImage(progressive)

    private var coverView: ShapeableImageView? = null
    private var titleView: TextView? = null
    private var nicknameView: TextView? = null
    private var orderStatusView: TextView? = null
    private var priceView: TextView? = null
    private var ownerView: TextView? = null
    private var createTimeView: TextView? = null

    init {
        findViews()
    }

    private fun findViews() {
        orderStatusView = itemView.findViewById(R.id.tv_order_status)
        priceView = itemView.findViewById(R.id.tv_order_price)
        ownerView = itemView.findViewById(R.id.tv_owner)
        createTimeView = itemView.findViewById(R.id.tv_create_time)
        coverView = itemView.findViewById(R.id.iv_cover)
        titleView = itemView.findViewById(R.id.tv_live_title)
        nicknameView = itemView.findViewById(R.id.tv_nickname)

        // The price starts with the bean icon; bind may later clear it for cash prices.
        priceView?.setCompoundDrawables(getBeanIcon(), null, null, null)
    }

    /**
     * When lowRamMode is set, the colour goes through SkinCompat with skinRes; otherwise colorRes
     * is applied directly.
     */
    private fun setTextColorOrSkin(textView: TextView?, colorRes: Int, skinRes: Int) {
        if (lowRamMode) {
            SkinCompat.setTextColor(textView, skinRes)
        } else {
            textView?.setTextColor(ResourceUtils.getColor(colorRes))
        }
    }

    private fun getBeanIcon(): Drawable {
        val icon = ResourceUtils.getDrawable(R.drawable.live_icon_traffic_order_bean)
        val top = DisplayUtils.dpToPxInt(1)
        // The bounds are shifted down by 1 dp. For example, a 36x36 px icon at 3x density gets
        // bounds (0,3,36,39), so it is drawn 3 px lower than at the origin.
        icon.setBounds(0, top, icon.intrinsicWidth, top + icon.intrinsicHeight)
        return icon
    }

    private fun getCurrencyText(data: DataTrafficOrderRespData): String {
        return if (data.isCurrencyTypeRMB) {
            ResourceUtils.getString(R.string.traffic_order_manager_pay_rmb)
        } else if (data.isCurrencyTypeUSD) {
            ResourceUtils.getString(R.string.traffic_order_manager_pay_usd)
        } else if (data.isCurrencyTypeJPY) {
            ResourceUtils.getString(R.string.traffic_order_manager_pay_jpy)
        } else {
            ""
        }
    }

    private fun getStatusIcon(data: DataTrafficOrderRespData): Drawable {
        // Status 1 maps to the underway drawable, 3 and 6 share the finish drawable, and 5 uses
        // the waiting drawable. Any other value gets the exception drawable.
        val iconRes = when (data.status) {
            1 -> R.drawable.live_icon_traffic_order_status_underway
            3, 6 -> R.drawable.live_icon_traffic_order_status_finish
            5 -> R.drawable.live_icon_traffic_order_status_waiting
            else -> R.drawable.live_icon_traffic_order_status_exception
        }
        val icon = ResourceUtils.getDrawable(iconRes)
        val top = DisplayUtils.dpToPxInt(1)
        icon.setBounds(0, top, icon.intrinsicWidth, top + icon.intrinsicHeight)
        return icon
    }

    fun bind(data: DataTrafficOrderRespData?) {
        if (data == null) {
            // Hiding the row does not clear it, so the previous texts stay in the views until a
            // non-null item is bound again.
            itemView.visibility = View.GONE
            return
        }
        itemView.visibility = View.VISIBLE

        // Fall back to the host's avatar when the room has no cover
        val coverUrl = data.roomInfo?.backPic?.takeIf { it.isNotEmpty() } ?: let {
            data.roomInfo?.userInfo?.headPortraitUrl
        }
        UxinImageLoader.getInstance().displayWithOptions(
            coverView, coverUrl, imageRequestOptions
        )

        orderStatusView?.text = data.statusText
        // Status 1 uses a fixed colour that bypasses setTextColorOrSkin. Other statuses pass the
        // same colour resource for both branches.
        if (data.status == 1) {
            orderStatusView?.setTextColor(ResourceUtils.getColor(R.color.color_FF8383))
        } else {
            setTextColorOrSkin(orderStatusView, R.color.color_text, R.color.color_text)
        }
        orderStatusView?.setCompoundDrawables(getStatusIcon(data), null, null, null)

        // The label and the amount are joined, and a null amount adds nothing. Currency types
        // other than the three checked in getCurrencyText get no label. Cash types remove the bean
        // icon set in findViews. Other types set it again, since a recycled row may have had it
        // removed.
        priceView?.run {
            val price = DataTrafficOrderRespData.getCurrencyTypeNumber(
                data.currencyType, data.gold, data.price
            ) ?: ""
            text = getCurrencyText(data) + price
            val isCash = DataTrafficOrderRespData.isCashType(data.currencyType)
            typeface = Typeface.DEFAULT_BOLD
            setCompoundDrawables(if (isCash) null else getBeanIcon(), null, null, null)
        }

        // The creator's nickname is substituted into the format string and may be null.
        val str = itemView.context?.resources?.getString(
            R.string.traffic_order_owner, data.createUser?.nickname
        )
        ownerView?.text = str
        createTimeView?.text = TimeUtils.formatDateTime(data.createTime)
        titleView?.text = data.roomInfo?.title
        nicknameView?.text = data.roomInfo?.nickName
    }
}
