/*
 * Shows an achievement badge as an image when a URL is given, or as a styled text placeholder
 * otherwise. The init block inflates the layout, applies the custom typeface, and then reads XML
 * attributes once for size, whether the placeholder may show, and its background. setData then
 * toggles the two child views and loads the image at the configured size.
 */
package com.solrino.sharedbox.person.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrino.base.imageloader.UxinImageLoader
import com.solrino.base.imageloader.ImageLoadOptions
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ext.DimenUtils
import com.solrino.sharedbox.ext.hide
import com.solrino.sharedbox.ext.isVisible
import com.solrino.sharedbox.ext.setVisibleOrHidden
import com.solrino.sharedbox.ext.show
import com.solrino.sharedbox.route.font.IFontService
import router.UxRouter

/**
 * 成就图标卡片
 */
class AchievementCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These are the defaults used when the view is built without attributes; when attributes are
     * present, the XML fallbacks of 140 × 38 dp replace them.
     */
    private var iconWidth = DimenUtils.dpToPxInt(108)
    private var iconHeight = DimenUtils.dpToPxInt(40)
    /**
     * When false, the text placeholder stays hidden even for an empty URL.
     */
    private var showDefault = true

    private val iconView: ImageView?
    private val iconTextView: TextView?

    private val achievementImgConfig: ImageLoadOptions by lazy {
        ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
    }

    /**
     * The typeface is resolved through the router on first use, and it stays null if no font
     * service answers at that path.
     */
    private val typeface: Typeface? by lazy {
        UxRouter.instance.findProviderByPath<IFontService>("/collect/font")
            ?.createTypeface(context, "jiuzhouzhenshu")
    }

    init {
        inflate(context, R.layout.person_layout_atlas_task_achievement, this)
        iconView = findViewById<ImageView>(R.id.iv_ach_icon)
        iconTextView = findViewById<TextView>(R.id.tv_ach_icon)
        iconTextView?.typeface = typeface

        parseAttrs(context, attrs)
    }

    private fun parseAttrs(context: Context, attrs: AttributeSet?) {
        // Without attributes, the sizes stay at the field defaults and the image keeps the size
        // given by the inflated layout.
        attrs ?: return
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.AchievementCardView,
            0, 0
        )
        iconWidth = typedArray.getDimensionPixelSize(
            R.styleable.AchievementCardView_iconWidth,
            DimenUtils.dpToPxInt(140)
        )
        iconHeight = typedArray.getDimensionPixelSize(
            R.styleable.AchievementCardView_iconHeight,
            DimenUtils.dpToPxInt(38)
        )
        // Gives the image view the same size that setData later uses as the image resize target.
        iconView?.layoutParams?.apply {
            width = iconWidth
            height = iconHeight
            iconView?.layoutParams = this
        }
        showDefault = typedArray.getBoolean(R.styleable.AchievementCardView_show_default, true)

        // This early exit recycles the TypedArray just as the normal path does at the end, and it
        // skips setting the placeholder background.
        if (!showDefault) {
            iconTextView.hide()
            typedArray.recycle()
            return
        }

        iconTextView?.setBackgroundResource(
            typedArray.getResourceId(
                R.styleable.AchievementCardView_textIconBackground,
                R.drawable.person_rect_24d8d8d8_c5
            )
        )
        typedArray.recycle()
    }

    /**
     * 绑定数据
     * @param iconUrl 成就图标URL
     */
    fun setData(iconUrl: String?) {
        val isEmptyIcon = iconUrl.isNullOrEmpty()
        iconView?.setVisibleOrHidden(!isEmptyIcon)
        // An empty URL with showDefault true hides the image and shows the text, while a non-empty
        // URL shows only the image.
        iconTextView.setVisibleOrHidden(showDefault && isEmptyIcon)
        // The image is loaded only when the image view was made visible above, that is, when a URL
        // was given.
        if (iconView.isVisible()) {
            UxinImageLoader.getInstance().displayWithOptions(
                iconView, iconUrl,
                achievementImgConfig.setResizeWidthDp(iconWidth).setResizeHeightDp(iconHeight)
            )
        }
        // The card itself is shown on every bind, even when showDefault is false and the URL is
        // empty, so neither child is visible.
        this.show()
    }
}
