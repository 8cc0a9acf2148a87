/*
 * Configures a live-room dialog for landscape. It is anchored bottom-end with a 0.8 dim, its width
 * is capped by DialogSizeUtils, its height is scaled from a ratio and a default width, and margins
 * are enabled only on tablets.
 */
package com.solrino.room.panel

import android.view.Gravity
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.DialogSizeUtils
import com.solrino.base.utils.device.DeviceUtils

/**
 * 直播间支持横屏的基类
 */
abstract class BaseLiveMVPLandDialogFragment<P : BasePresenter2<*>> : BaseLiveMVPDialogFragment<P>() {

    companion object {
        private const val DIM_AMOUNT = 0.8f
        private const val WIDTH_RATIO = 0.8f
    }

    override fun getHeight3(): Int {
        return DialogSizeUtils.getScaledSize(this.context, getWidthRatio(), getDefaultWidth())
    }

    override fun getWidth2(): Int {
        return DialogSizeUtils.getCappedWidth(context)
    }

    override fun getDimAmount(): Float {
        return DIM_AMOUNT
    }

    open fun getWidthRatio(): Float {
        return WIDTH_RATIO
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM or Gravity.END
    }

    override fun isMarginEnabled(): Boolean {
        return DeviceUtils.isTabletDevice2(context)
    }

    /**
     * Derived from the screen height: a 2000-pixel screen height with the 0.8 ratio gives 1600.
     */
    open fun getDefaultWidth(): Int {
        return (DensityUtils2.getScreenHeight() * getWidthRatio()).toInt()
    }

}
