/*
 * Shows a pre-rendered ad view from an IAdBean inside a recycled list row. bindData moves the ad
 * view out of any previous parent into the row's FrameLayout container. updateBottomLine then
 * shows or hides the divider using showBottomLine, horizontalMargin and backgroundColorRes, which
 * only take effect if they are set before binding.
 */
package com.solrino.sharedbox.ad.core.feed

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import com.solrino.base.baseclass.mvp.BaseViewHolder
import com.solrino.base.utils.DensityUtils2
import com.solrino.data.adv.IAdBean
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.ViewUtils
import kotlin.jvm.JvmStatic
import skin.support.SkinCompat

/**
 * @desc  广告holder
 *
 */

class FeedAdViewHolder(itemView: View,private val showBottomLine: Boolean = false) :
        BaseViewHolder(itemView) {

    companion object{
        /**
         * Static so Java code can read or replace the default layout.
         */
        @JvmStatic
        var defaultLayoutRes: Int = R.layout.feed_item_ad
    }

    @ColorRes
    var backgroundColorRes = 0
    @Dimension
    var horizontalMargin = 0
        set(value) {
            // The setter converts dp to pixels, so reading the property returns pixels.
            field = DensityUtils2.dp2pxInt(value)
        }

    @SuppressLint("ResourceType")
    private fun updateBottomLine(){
        getView2<View?>(R.id.ad_bottom_line)?.let {
            if (showBottomLine){
                ViewUtils.show(it)
                if (horizontalMargin >0){
                    // Margins apply only when the divider sits in a LinearLayout.
                    val lp = it.layoutParams as? LinearLayout.LayoutParams
                    lp?.setMargins(horizontalMargin,0,horizontalMargin,0)
                }
                // A value of 0 means unset and falls back to the default skin color.
                if (backgroundColorRes >0){
                    it.setBackgroundColor(SkinCompat.getColor(backgroundColorRes))
                }else{
                    it.setBackgroundColor(SkinCompat.getColor(R.color.color_skin_E9E8E8))
                }
            }else{
                ViewUtils.hide(it)
            }
        }
    }

    override fun bindData(data: Any?) {
        //view复用  需要先移除掉parent
        val adBean = data as? IAdBean ?: return
        // A bean without a view clears the container and hides the divider, so a recycled row
        // shows no stale ad. Data that is not an IAdBean leaves the row unchanged.
        if (adBean.adView == null){
            getView2<FrameLayout>(R.id.ad_fl_container).removeAllViews()
            getView2<View?>(R.id.ad_bottom_line)?.let { ViewUtils.hide(it) }
            return
        }
        val adView = adBean.adView
        val parent = adView?.parent
        val parentGroup: ViewGroup? = if (parent is ViewGroup) parent else null
        // A view can have only one parent, so the ad view is detached from its previous row before
        // addView.
        parentGroup?.removeView(adBean.adView)
        val adLayout = getView2<FrameLayout>(R.id.ad_fl_container)
        adLayout.removeAllViews()
        adLayout.addView(adBean.adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        updateBottomLine()
    }
}
