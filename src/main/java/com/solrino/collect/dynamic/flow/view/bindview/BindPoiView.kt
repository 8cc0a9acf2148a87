/*
 * Renders one bound shop as a row with head picture, name, address and distance, and collapses to
 * GONE when no shop is given. setData records the shop and its position, and the debounced click
 * reports the position through clickCallback. It then opens either the mall POI detail by id or
 * the shop's H5 URL, chosen by UserTypeChecker. Views are resolved once in init from the default
 * layout or a supplied one.
 */
package com.solrino.collect.dynamic.flow.view.bindview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import chat.JumpServiceLocator
import ui.click.DebouncedClickListener
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.common.utils.RouteUtils
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils
import skin.support.widget.SkinCompatConstraintLayout

/**
 * 店铺
 */
class BindPoiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    @LayoutRes layoutRes: Int? = null
) : SkinCompatConstraintLayout(context, attrs, defStyleAttr) {

    var position: Int = 0
    var clickCallback: Function1<Int, Unit>? = null
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            clickCallback?.invoke(position)
            if (UserTypeChecker.instance.isCurrentCode11()) {
                // Without a bound shop, the detail page is opened with id 0.
                JumpServiceLocator.getInstance().mallJumpService.openPoiDetail(
                    product?.id ?: 0L,
                    context,
                )
            } else {
                RouteUtils.openUrl(this@BindPoiView.context, product?.jumpUrlH5)
            }
        }
    }

    private var coverView: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var distanceView: TextView? = null
    private var product: DataPOISimpleResp? = null

    init {
        val resId = layoutRes ?: R.layout.dynamic_layout_bind_poi
        LayoutInflater.from(context).inflate(resId, this)
        coverView = findViewById(R.id.iv_bind_cover)
        titleView = findViewById(R.id.tv_bind_title)
        subtitleView = findViewById(R.id.tv_bind_subtitle)
        distanceView = findViewById(R.id.tv_bind_distance)
        setOnClickListener(clickListener)
    }

    /**
     * Each call overwrites the previous shop and position; a null resp hides the view.
     */
    fun setData(resp: DataPOISimpleResp?, pos: Int, key: String? = null) {
        product = resp
        position = pos
        resp?.let {
            visibility = View.VISIBLE
            UxinImageLoader.getInstance().displayWithSize(
                coverView, it.headPic, R.drawable.base_bg_default_homecover, 44, 44
            )
            if (key.isNullOrEmpty()) {
                titleView?.text = it.name
            } else {
                titleView?.text = SpannableUtils.highlightByFlag(
                    it.name,
                    key,
                    UserTypeChecker.instance.isCurrentCode14()
                )
            }

            // A blank or missing address or distance sets the text to null, so no text from an
            // earlier shop is left behind when the row is rebound.
            if (!it.address.isNullOrBlank()) {
                subtitleView?.text = it.address
            } else {
                subtitleView?.text = null
            }

            if (!it.distance.isNullOrBlank()) {
                // The distance string is inserted into the prefixed template resource rather than
                // shown raw.
                distanceView?.text = context.getString(R.string.distance_with_prefix, it.distance)
            } else {
                distanceView?.text = null
            }
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }
}
