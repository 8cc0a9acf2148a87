/**
 * 样式辅助方法
 * 用于统一管理 KilaTabLayout 和 ScaledBackgroundTextView 的样式配置
 */
@file:JvmName("TabStyleHelper")

package ui.helper

import android.content.res.ColorStateList
import android.widget.TextView
import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.R
import com.solrino.sharedbox.ui.scaled.ScaledBackgroundTextView
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.sharedbox.utils.UserTypeChecker
import com.solrino.ui.tablayout.KilaTabLayout

/**
 * 设置 TabLayout 的指示器样式
 *
 * @receiver TabLayout 对象
 * @param isCurrentV2 是否当前 v2 版本
 * @param useTabScaleCalculate 是否使用Tab宽度计算指示器的起止坐标，默认 true
 * @param indicatorWidthWrapContent 指示器是否使用WRAP_CONTENT，默认 false
 * @param selectedTabIndicatorWidth 指示器宽度，默认 22dp
 * @param selectedTabIndicatorHeight 指示器高度，默认 1dp
 * @param xOffset x方向偏移，默认0dp
 * @param yOffset y方向偏移，默认0dp
 * @param selectedTabIndicatorColorRes 指示器颜色，默认 color_divider_210537
 */
fun KilaTabLayout.applyIndicatorStyle(
    isCurrentV2: Boolean,
    useTabScaleCalculate: Boolean = true,
    indicatorWidthWrapContent: Boolean = false,
    selectedTabIndicatorWidth: Int = DensityUtils2.dp2pxInt(22),
    selectedTabIndicatorHeight: Int = DensityUtils2.dp2pxInt(1),
    xOffset: Float = 0f,
    yOffset: Float = 0f,
    selectedTabIndicatorColorRes: Int = R.color.color_divider_210537
) {
    // When isCurrentV2 is false, nothing is changed and the tab keeps its existing indicator
    // settings.
    if (isCurrentV2) {
        setTabIndicatorLeftSideStyle(true)
        setUseTabScaleCalculate(useTabScaleCalculate)
        setIndicatorWidthWrapContent(indicatorWidthWrapContent)
        setSelectedTabIndicatorWidth(selectedTabIndicatorWidth)
        setSelectedTabIndicatorHeight(selectedTabIndicatorHeight)
        setXOffset(xOffset)
        setYOffset(yOffset)
        setSelectedTabIndicatorColor(
            ResourceUtils.getColor(selectedTabIndicatorColorRes)
        )
    }
}

/**
 * 设置可缩放背景文本视图的背景样式
 *
 * @receiver 可缩放背景文本视图
 * @param backgroundRadius 背景圆角半径，默认 0
 * @param unChooseBackgroundPicRes 背景图片资源
 * @param backgroundPicScaled 背景图片是否缩放，默认 true
 * @param backgroundOutFrameWidth 外边框宽度，默认 DisplayUtils.dpToPxInt(1)
 * @param backgroundOutFrameColor 外边框颜色，默认黑色
 * @param backgroundInFrameWidth 内边框宽度，默认 -1
 * @param backgroundInFrameColor 内边框颜色，默认白色
 * @param normalColorRes 文字颜色，默认 null（不设置）
 */
fun ScaledBackgroundTextView.applyBackgroundStyle(
    backgroundRadius: Int = 0,
    unChooseBackgroundPicRes: Int,
    backgroundPicScaled: Boolean = true,
    backgroundOutFrameWidth: Int = DisplayUtils.dpToPxInt(1),
    backgroundOutFrameColor: Int = R.color.color_bg_000000,
    backgroundInFrameWidth: Int = -1,
    backgroundInFrameColor: Int = R.color.color_bg_FFFFFF,
    normalColorRes: Int? = null
) {
    val userTypeChecker = UserTypeChecker.instance
    // Only code-14 users are styled. For everyone else, background, frames and text color are left
    // as they were.
    if (userTypeChecker.isCurrentCode14()) {
        // The view's current background is cleared before the radius, frames and picture drawable
        // are applied.
        setBackground(null)
        setBackgroundRadius(backgroundRadius, false)
        setBackgroundOutFrame(backgroundOutFrameWidth, backgroundOutFrameColor, false)
        setBackgroundInFrame(backgroundInFrameWidth, backgroundInFrameColor, false)
        setPicScaled(backgroundPicScaled, false)
        setPicBackgroundDrawable(unChooseBackgroundPicRes)
        
        // Text color changes only when normalColorRes is given. Null leaves the current color.
        normalColorRes?.let {
            setTextColor(ResourceUtils.getColor(it))
        }
    }
}

/**
 * 设置可缩放背景文本视图的背景样式（使用默认内边框）
 *
 * @receiver 可缩放背景文本视图
 * @param backgroundRadius 背景圆角半径，默认 0
 * @param unChooseBackgroundPicRes 背景图片资源
 * @param backgroundPicScaled 背景图片是否缩放，默认 true
 * @param backgroundOutFrameWidth 外边框宽度，默认 dpToPxInt(1)
 * @param backgroundOutFrameColor 外边框颜色，默认黑色
 * @param normalColorRes 文字颜色，默认 null（不设置）
 */
fun ScaledBackgroundTextView.applyDefaultBackgroundStyle(
    backgroundRadius: Int = 0,
    unChooseBackgroundPicRes: Int,
    backgroundPicScaled: Boolean = true,
    backgroundOutFrameWidth: Int = DisplayUtils.dpToPxInt(1),
    backgroundOutFrameColor: Int = R.color.color_bg_000000,
    normalColorRes: Int? = null
) {
    // Inner frame width and color are fixed here to -1 and white, the same values as
    // applyBackgroundStyle's defaults.
    applyBackgroundStyle(
        backgroundRadius = backgroundRadius,
        unChooseBackgroundPicRes = unChooseBackgroundPicRes,
        backgroundPicScaled = backgroundPicScaled,
        backgroundOutFrameWidth = backgroundOutFrameWidth,
        backgroundOutFrameColor = backgroundOutFrameColor,
        backgroundInFrameWidth = -1,
        backgroundInFrameColor = R.color.color_bg_FFFFFF,
        normalColorRes = normalColorRes
    )
}

/**
 * 设置 TabLayout 中所有 Tab 的文字颜色
 *
 * @receiver TabLayout 对象
 * @param isCurrentV2 是否当前 v2 版本
 * @param normalColorRes 未选中状态颜色，默认 color_text_B3210537
 * @param selectedColorRes 选中状态颜色，默认 color_text_210537
 */
fun KilaTabLayout.applyTabTextColors(
    isCurrentV2: Boolean,
    normalColorRes: Int = R.color.color_text_B3210537,
    selectedColorRes: Int = R.color.color_text_210537
) {
    if (isCurrentV2) {
        // ColorStateList takes the first state set that matches. The empty set matches every
        // state, so it must stay last, or selected tabs would show the normal color.
        val tabTextColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_selected), intArrayOf()
            ), intArrayOf(
                ResourceUtils.getColor(selectedColorRes),
                ResourceUtils.getColor(normalColorRes)
            )
        )
        
        // 遍历所有 Tab 设置文字颜色
        for (i in 0 until getTabCount()) {
            // Only tabs present at call time are recolored. Tabs added later keep their own
            // colors.
            val tab = getTabAt(i)
            // Tabs without a custom view, or whose custom view has no android.R.id.text1, are
            // skipped.
            tab?.getCustomView()?.let { tabView ->
                // 查找 Tab 中的文字视图
                val textView = tabView.findViewById<TextView>(android.R.id.text1)
                textView?.setTextColor(tabTextColors)
            }
        }
    }
}
