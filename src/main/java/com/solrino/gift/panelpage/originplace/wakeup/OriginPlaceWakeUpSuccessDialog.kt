package com.solrino.gift.panelpage.originplace.wakeup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.base.utils.StringResUtil
import com.solrino.gift.bean.data.DataGiftAtlas
import com.solrino.gift.panelpage.network.data.DataOriginPropInfo
import com.solrino.giftmodule.R

/**
 * Shown after a wake-up (summon) went through on the origin place page: the summoned gift's icon
 * and name, and one button that closes it and tells the listener, so the page reloads its data.
 */
class OriginPlaceWakeUpSuccessDialog private constructor(
    context: Context,
    private val giftAtlas: DataGiftAtlas,
) : Dialog(context) {

    companion object {
        /**
         * Builds the dialog; the caller sets its listener and shows it. The prop info, entry type,
         * page id and anchor are the page's context of the summon: the dialog shows the gift only.
         */
        @JvmStatic
        fun show(
            context: Context,
            giftAtlas: DataGiftAtlas,
            originPropInfo: DataOriginPropInfo?,
            fromType: Int,
            sourcePageId: String?,
            anchorId: Long,
        ): OriginPlaceWakeUpSuccessDialog {
            return OriginPlaceWakeUpSuccessDialog(context, giftAtlas)
        }
    }

    interface OnWakeUpClickListener {
        fun onWakeUpClick(dataGiftAtlas: DataGiftAtlas?)
    }

    private var listener: OnWakeUpClickListener? = null

    fun setListener(listener: OnWakeUpClickListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_dialog_origin_place_wake_up_success)
        val goods = giftAtlas.goodsResp
        findViewById<TextView>(R.id.tv_name)?.text =
            StringResUtil.getString(R.string.live_origin_place_wakeup_success, goods?.name ?: "")
        val size = DensityUtils.dp2pxInt(80)
        findViewById<ImageView>(R.id.iv_gift)?.let {
            UxinImageLoader.getInstance().display(it, goods?.currentSceneIconUrl, size, size)
        }
        findViewById<View>(R.id.tv_submit)?.setOnClickListener {
            dismiss()
            listener?.onWakeUpClick(giftAtlas)
        }
    }
}
