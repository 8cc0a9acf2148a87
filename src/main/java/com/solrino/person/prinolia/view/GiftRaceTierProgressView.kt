/*
 * Shows race-tier progress: a tier icon, a lit/total count, a progress bar, and milestone markers
 * placed along a strip in proportion to each tier threshold. setData stores the tab and fills the
 * icon, counts and bar at once. It then posts milestone layout to the strip, so that work runs
 * later, once the strip can report a width. Marker positions use the total count of whichever tab
 * is stored at that moment, which the wallDataTab property can replace. Taps on the query icon go
 * to the QueryCallback, if one is set.
 */
package com.solrino.person.prinolia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solrino.base.imageloader.ImageLoader
import com.solrino.base.imageloader.ImageRequestBuilder
import com.solrino.data.gift.wall.DataAlbumRaceTierInfo
import com.solrino.data.gift.wall.DataPrinoLiaTab
import com.solrino.person.R
import kotlin.math.max
import v4.BaseClickListener

class GiftRaceTierProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private var flMile: FrameLayout? = null
    private var ivLevelIcon: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var ivQuery: ImageView? = null
    private var tvCurrentNum: TextView? = null
    private var tvTotalNum: TextView? = null

    /**
     * Shared by setData, the wallDataTab property and milestone layout; the total count used for
     * marker spacing comes from the tab stored last.
     */
    private var wallTab: DataPrinoLiaTab? = null

    var wallDataTab: DataPrinoLiaTab?
        get() = wallTab
        set(value) {
            wallTab = value
        }

    var callback: QueryCallback? = null

    companion object {
        const val TAG = "GiftRaceTierProgressView"
        /**
         * Width and height requested for the tier icon image.
         */
        const val TIER_ICON_SIZE = 90
        /**
         * Markers whose left margin is negative, or within this many pixels of the strip's right
         * end, have their scale image hidden.
         */
        const val SCALE_EDGE_OFFSET = 50
        /**
         * Extra pixels shifted left after a marker is centred on its threshold.
         */
        const val MARGIN_OFFSET = 4
        const val SEPARATOR = ","
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.person_gift_lighten_progress, this, true)
        clipChildren = false

        flMile = findViewById(R.id.fl_mile)
        ivLevelIcon = findViewById(R.id.iv_level_icon)
        progressBar = findViewById(R.id.progress_bar)
        ivQuery = findViewById(R.id.iv_query)
        tvCurrentNum = findViewById(R.id.tv_current_num)
        tvTotalNum = findViewById(R.id.tv_total_num)

        ivQuery?.setOnClickListener(object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                callback?.onQuery()
            }
        })
    }

    private fun setLevelTagView(tierInfo: DataAlbumRaceTierInfo?) {
        // Unspecified specs let each marker measure at its natural width before its offset is
        // computed.
        val widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        // This width is 0 before the strip is laid out, which is why setData posts this work. For
        // example, a 600 px strip with a total of 200 gives 3 px per unit, and a total of zero or
        // less counts as 1.
        val flMileMilestonesWidth = flMile?.width ?: 0
        // Width in pixels of one unit of the total count
        val units = flMileMilestonesWidth * 1.0f / max(wallTab?.typeTotalCount
            ?: 1, 1)
        // Old markers are removed first, so rebinding does not stack them.
        flMile?.removeAllViews()

        if (!tierInfo?.raceTierConfig.isNullOrEmpty()) {
            // Config is comma-separated integers. Blank or non-numeric entries are skipped.
            tierInfo?.raceTierConfig?.split(SEPARATOR)?.mapNotNull { it.trim().toIntOrNull() }
                ?.toIntArray()?.forEach { tier ->
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val mileStoneView = GiftLightenMileScaleView(context)
                    mileStoneView.setData(tier)
                    mileStoneView.measure(widthMeasureSpec, heightMeasureSpec)
                    // With 3 px per unit, a tier of 100 and a 40 px wide marker give 300 − 20 − 4
                    // = 276 px.
                    val xOffset = (tier * units).toInt() - (mileStoneView.measuredWidth / 2) - MARGIN_OFFSET
                    layoutParams.leftMargin = xOffset
                    // On a 600 px strip, markers at 550 px or beyond, or left of 0, keep their
                    // place but lose the scale image.
                    if (xOffset < 0 || xOffset >= flMileMilestonesWidth - SCALE_EDGE_OFFSET) {
                        mileStoneView.setScaleImgGone()
                    }
                    flMile?.addView(mileStoneView, layoutParams)
                }
        }
    }

    fun setData(prinoLiaTab: DataPrinoLiaTab) {
        wallTab = prinoLiaTab

        val tierInfo = prinoLiaTab.currRaceTierInfo
        ImageLoader.getInstance().displayImage(
            ivLevelIcon,
            tierInfo?.tierLevelResource,
            ImageRequestBuilder.create()
                .setSize(TIER_ICON_SIZE, TIER_ICON_SIZE)
        )

        tvCurrentNum?.text = prinoLiaTab.typeLightCount.toString()
        tvTotalNum?.text = context.getString(
            R.string.person_gift_race_lighten_total_number, prinoLiaTab.typeTotalCount
        )

        // The bar's maximum is the total and its progress is the lit count, so it fills by their
        // ratio; the drawable is set again on every bind.
        progressBar?.max = prinoLiaTab.typeTotalCount
        progressBar?.progress = prinoLiaTab.typeLightCount
        progressBar?.progressDrawable = ContextCompat.getDrawable(context, R.drawable.person_gift_lighten_progress)

        // Posting defers marker placement to a later pass of the strip's message queue, after this
        // bind returns.
        flMile?.post { postLevelTagView(this, tierInfo) }
    }

    private fun postLevelTagView(view: GiftRaceTierProgressView, tierInfo: DataAlbumRaceTierInfo?) {
        view.setLevelTagView(tierInfo)
    }

    /**
     * Has the same effect as assigning the callback property directly.
     */
    fun setRaceTierProgressCallback(callback: QueryCallback) {
        this.callback = callback
    }

    interface QueryCallback {
        fun onQuery()
    }
}
