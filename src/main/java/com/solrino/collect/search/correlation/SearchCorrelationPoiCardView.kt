/*
 * Shows one POI search result as a card with a cover image, a keyword-highlighted name, and
 * optional type and distance labels. The init block inflates the layout, adds 12dp vertical
 * padding and caches the child views. setData either hides the whole card for a null item or fills
 * the views. Each optional label is shown or hidden depending on whether its text is null or
 * empty.
 */
package com.solrino.collect.search.correlation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.imageview.ShapeableImageView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.collect.R
import com.solrino.data.poi.DataPOISimpleResp
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.ViewUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.view.SpannableUtils

class SearchCorrelationPoiCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private var imageCover: ShapeableImageView? = null
    private var titleView: AppCompatTextView? = null
    private var subTitleView: AppCompatTextView? = null
    private var distanceView: AppCompatTextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_search_correlation_layout_poi_card, this, true)

        setPadding(0, DimenUtils.dpToPxInt(12), 0, DimenUtils.dpToPxInt(12))

        bindViews()
    }

    private fun bindViews() {
        imageCover = findViewById(R.id.img_cover)
        titleView = findViewById(R.id.tv_title)
        subTitleView = findViewById(R.id.tv_sub_title)
        distanceView = findViewById(R.id.tv_distance)
    }

    fun setData(resp: DataPOISimpleResp?, bigSearchKeyWord: String?) {
        // Returning early keeps the previous content in the child views; only the card's
        // visibility changes.
        if (resp == null) {
            ViewUtils.hide(this)
            return
        }
        ViewUtils.show(this)

        UxinImageLoader.getInstance().displayWithSize(
            imageCover,
            resp.headPic,
            R.drawable.bg_placeholder_64_64,
            54, 54,
        )

        titleView?.text = SpannableUtils.highlightByFlag(
            resp.name,
            bigSearchKeyWord,
            UserTypeChecker.instance.isCurrentCode14()
        )

        // Both branches set visibility explicitly because the card may be bound again. A label
        // hidden for an item without typeText must reappear for the next item that has one.
        if (resp.typeText.isNullOrEmpty()) {
            subTitleView?.let { ViewUtils.hide(it) }
        } else {
            subTitleView?.text = resp.typeText
            subTitleView?.let { ViewUtils.show(it) }
        }

        // The same rule as the type label applies: a null or empty distance hides the label, and
        // any other text is shown as given, without formatting.
        if (resp.distance.isNullOrEmpty()) {
            distanceView?.let { ViewUtils.hide(it) }
        } else {
            distanceView?.text = resp.distance
            distanceView?.let { ViewUtils.show(it) }
        }

    }
}
