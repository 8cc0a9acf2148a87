/*
 * Renders one image-text card in a two-column feed: inflating the layout and wiring the inherited
 * views happens once in init, and bindImageData fills them for each item. The cover's shape comes
 * from the first image's original aspect ratio, clamped between 3:4 and 3:2, and is applied as a
 * ConstraintLayout dimensionRatio. A separate load size is computed through CardSizeHelper and
 * kept in the two cached fields. That size is what the image loader receives, so the drawn box and
 * the decoded bitmap size can differ. Non-image-text items hide the whole view.
 */
package com.solrino.collect.dynamic.flow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.shape.ShapeAppearanceModel
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.ScreenUtils
import com.solrino.collect.R
import com.solrino.collect.dynamic.flow.utils.CardSizeHelper
import com.solrino.unitydata.TimelineItemResp
import timeline2.TimelinePositionInfo

/**
 * 双流动态 - 图片 ItemView.
 *
 *
 * 尺寸策略：封面高度由 ConstraintLayout 的宽高比属性（dimensionRatio）驱动，
 * 宽高比根据首张图片的原始宽高计算，并限制在竖图/横图的比例范围内。
 */
class DoubleDynamicImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : DoubleDynamicBaseView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Clamp bounds for width/height. Taller images than 3:4 are drawn at 3:4, and wider images
     * than 3:2 are drawn at 3:2.
     */
    companion object {

        /** 竖图最小宽高比：0.75（3:4） */
        const val MIN_PORTRAIT_RATIO = 0.75f

        /** 横图最大宽高比：1.5（3:2） */
        const val MAX_LANDSCAPE_RATIO = 1.5f
    }

    private var titleView: TextView? = null
    /** 缓存适配后的图片加载宽度（px），由 [updateCoverSize] 写入。 */
    private var mCachedPortraitWidth: Int = 0

    /** 缓存适配后的图片加载高度（px），由 [updateCoverSize] 写入。 */
    private var mCachedPortraitHeight: Int = 0

    /**
     * Child lookups must follow the inflate, because findViewById searches the views just attached
     * to this layout.
     */
    init {
        LayoutInflater.from(context).inflate(
            R.layout.item_dynamic_double_image_video, this, true
        )
        ivDynamicCover = findViewById(R.id.iv_dynamic_cover)
        ivDynamicLottery = findViewById(R.id.iv_dynamic_lottery)
        titleView = findViewById(R.id.tv_dynamic_title)
        bottomViewUser = findViewById(R.id.bottom_view_user)
        dynamicLiveView = findViewById(R.id.dynamic_live_view)
        // Only a context implementing TimelinePositionInfo can restyle the card. A zero or
        // negative value leaves the layout's own styling in place.
        if (context is TimelinePositionInfo) {
            val radius = context.status
            if (radius > 0) {
                val coverView = ivDynamicCover
                // The positive status value is passed to ShapeAppearanceModel.builder, whose
                // second argument is a shape appearance style resource.
                coverView?.shapeAppearanceModel = ShapeAppearanceModel.builder(context, radius, 0)
                    .build()
            }
            val bgRes = context.type
            if (bgRes > 0) {
                val vBottomBg = findViewById<View>(R.id.v_bottom_bg)
                vBottomBg.setBackgroundResource(bgRes)
            }
        }
        bindClickListeners()
    }

    /**
     * 根据原图尺寸计算图片加载尺寸并缓存，供 [bindImageData] 使用。
     * 计算结果无效时保留原有缓存值。
     */
    private fun updateCoverSize(originWidth: Int, originHeight: Int) {
        val helper = CardSizeHelper.instance
        val isLargeScreen = ScreenUtils.isLargeScreenDevice3(context)
        val availableWidth = helper.computeAvailableWidth(isLargeScreen, context)

        val fitSize = helper.computeFitSize(availableWidth, originWidth, originHeight)
        val targetWidth = fitSize[0]
        val targetHeight = fitSize[1]
        // Any non-positive step result returns early and leaves both cached fields untouched.
        // bindImageData zeroes them first, so they stay 0 and the fallback applies.
        if (targetWidth <= 0 || targetHeight <= 0) return

        val scaledSize = helper.computeScaledSize(originWidth, originHeight, targetWidth, targetHeight)
        val scaledWidth = scaledSize[0]
        val scaledHeight = scaledSize[1]
        if (scaledWidth <= 0 || scaledHeight <= 0) return

        mCachedPortraitWidth = scaledWidth
        mCachedPortraitHeight = scaledHeight
    }

    /** 绑定图片动态数据。 */
    fun bindImageData(resp: TimelineItemResp?, position: Int) {
        // Rebinding an equal item, or null over null, does nothing, so scrolling back to the same
        // data does not reload the image.
        if (timelineItemResp == resp) return
        this.position = position
        timelineItemResp = resp
        bottomViewUser?.setData(resp, position)
        updateLiveVisibility(resp)

        val coverView = ivDynamicCover
        val coverLp = coverView?.layoutParams
        val model = resp?.imgTxtResp
        if (resp != null && resp.isItemTypeImgtxt) {
            visibility = VISIBLE
            titleView?.text = model?.title
            val imgList = model?.imgList
            if (!imgList.isNullOrEmpty()) {
                val origWidth = imgList[0].width
                val origHeight = imgList[0].height
                if (origWidth > 0 && origHeight > 0) {
                    // For example, 600x1200 gives 0.5 and 2000x1000 gives 2.0. If either side is 0
                    // or less, imageWidth and imageHeight keep whatever values they held before.
                    val ratio = 1.0f * origWidth / origHeight
                    imageWidth = itemWidth
                    // A square image takes the landscape branch. With imageWidth 300: 600x1200
                    // clamps to 300/0.75 = 400, 900x1000 gives 300/0.9 ≈ 333, 2000x1000 clamps to
                    // 300/1.5 = 200, and 1000x1000 gives 300.
                    imageHeight = if (origWidth < origHeight) {
                        if (ratio < MIN_PORTRAIT_RATIO) {
                            imageWidth / MIN_PORTRAIT_RATIO
                        } else {
                            imageWidth / ratio
                        }
                    } else {
                        if (ratio > MAX_LANDSCAPE_RATIO) {
                            imageWidth / MAX_LANDSCAPE_RATIO
                        } else {
                            imageWidth / ratio
                        }
                    }
                }
                // ConstraintLayout 将根据该宽高比自动计算封面高度。
                if (coverLp is ConstraintLayout.LayoutParams) {
                    // The ratio is written as "width:height" from the computed pair. The
                    // parameters are assigned back to the view so that the change is applied.
                    coverLp.dimensionRatio = "$imageWidth:$imageHeight"
                }
                ivDynamicCover?.layoutParams = coverLp
                // 预计算适配结果，供加载图片使用
                mCachedPortraitWidth = 0
                mCachedPortraitHeight = 0
                updateCoverSize(origWidth, origHeight)
                if (mCachedPortraitWidth <= 0 || mCachedPortraitHeight <= 0) {
                    // 兜底：适配尺寸无效时，使用浮点计算的宽高
                    mCachedPortraitWidth = imageWidth.toInt()
                    mCachedPortraitHeight = imageHeight.toInt()
                }
                // The resize size comes from the cached size, not from the dimensionRatio set
                // above.
                UxinImageLoader.getInstance().displayWithOptions(
                    ivDynamicCover, imgList[0].url,
                    ImageLoadOptions.create()
                        .setResizeSizePx(mCachedPortraitWidth, mCachedPortraitHeight)
                )
            }
            // This runs whenever the item is image-text, even with an empty image list, in which
            // case no cover is loaded.
            updateLotteryIcon(model?.lotteryStatus)
        } else {
            visibility = GONE
        }
    }
}
