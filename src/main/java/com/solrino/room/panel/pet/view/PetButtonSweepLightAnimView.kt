package com.solrino.room.panel.pet.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.utils.DensityUtils
import com.solrino.room.R

class PetButtonSweepLightAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val widthDp = 166f
        private const val heightDp = 80f
        @DrawableRes
        private val sweepLightRes = R.drawable.live_effect_pet_button_sweep_light
    }

    /**
     * Built once in init from the package name and resource id and reused for every load.
     */
    private var imageUrl: String

    init {
        imageUrl = buildResUri(sweepLightRes)
        scaleType = ImageView.ScaleType.FIT_XY
        // Lets the layout preview show the drawable, since the image loader is bypassed in edit
        // mode.
        if (isInEditMode) {
            setImageResource(sweepLightRes)
        }
    }

    private fun buildResUri(@DrawableRes resId: Int): String {
        return "res://${context.packageName}/$resId"
    }

    /**
     * Called on every attach, so a view that is removed and re-added asks the loader again.
     */
    private fun loadSweepLight() {
        if (isInEditMode) {
            setImageResource(sweepLightRes)
            return
        }
        UxinImageLoader.getInstance().displayPath(this, imageUrl)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadSweepLight()
    }

    /**
     * resolveSize uses the exact size from the parent when one is given and otherwise caps the
     * preferred size; for example, at density 2 with no padding the preferred size is 332 by 160
     * pixels.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val contentWidth = paddingLeft + paddingRight + DensityUtils.dp2px(context, widthDp)
        val contentHeight = paddingTop + paddingBottom + DensityUtils.dp2px(context, heightDp)
        setMeasuredDimension(
            resolveSize(contentWidth, widthMeasureSpec),
            resolveSize(contentHeight, heightMeasureSpec),
        )
    }
}
