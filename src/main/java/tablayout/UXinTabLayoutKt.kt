package tablayout

import com.solrino.base.utils.DensityUtils2
import com.solrino.base.utils.ResourceUtils
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout
import com.solrino.collect.R

/**
 * 设置Tab的选中和未选中字体颜色
 * @param [isUseThemeIcon] 是否使用主题相关配置 true:使用 false:不使用
 * @param [colorSelectedRes] 选中的字体颜色 默认使用R.color.color_text_210537
 * @param [colorUnselectedRes] 未选中的字体颜色 默认使用R.color.color_text_B3210537
 */
fun UXinTabLayout.applyTabTextColors(
    isUseThemeIcon: Boolean,
    colorUnselectedRes: Int = R.color.color_text_B3210537,
    colorSelectedRes: Int = R.color.color_text_210537
) {
    // With isUseThemeIcon false nothing changes. Positional callers pass the unselected color
    // before the selected one, the reverse of the setter's order.
    if (isUseThemeIcon) {
        setTabTextSelctedColor(ResourceUtils.getColor(colorSelectedRes), ResourceUtils.getColor(colorUnselectedRes))
    }

}

/**
 *设置Tab的选中的指示器颜色和样式
 * @param [isUseThemeIcon] 是否使用主题相关配置 true:使用 false:不使用
 * @param [isUseTabScaleCalculate] 是否使用按tab的缩放计算
 * @param [indicatorWidthWrapContent] 是否指示器宽有文本宽度
 * @param [selectedTabIndicatorHeight] 选中的tab指示器高度 默认1dp
 * @param [selectedTabIndicatorWidth] 选中的tab指示器宽度,默认使用22dp
 * @param [xOffset] 选中指示器左右偏移量
 * @param [yOffset] 默认y轴指示器位置下移 - 0 px
 * @param [selectedTabIndicatorColor] 应用主题之后不需要手动配置 R.color.color_divider_210537
 */
fun UXinTabLayout.applyTabIndicatorStyle(
    isUseThemeIcon: Boolean, isUseTabScaleCalculate: Boolean = true,
    indicatorWidthWrapContent: Boolean = false,
    selectedTabIndicatorWidth: Int = DensityUtils2.dp2pxInt(22),
    selectedTabIndicatorHeight: Int = DensityUtils2.dp2pxInt(1),
    xOffset: Float = 0f, yOffset: Float = 0f,
    selectedTabIndicatorColor: Int = R.color.color_divider_210537
) {
    // 是否使用主题相关配置 true:使用 false:不使用
    if (isUseThemeIcon) {
        // The left-side style is always switched on here; only the remaining settings come from
        // the arguments.
        setTabIndicatorLeftSideStyle(true)//默认左侧样式
        setUseTabScaleCalculate(isUseTabScaleCalculate)//是否使用按tab的缩放计算
        setIndicatorWidthWrapContent(indicatorWidthWrapContent)//是否指示器宽有文本宽度
        // The width and height defaults are converted from dp each time the function is called
        // without them.
        setSelectedTabIndicatorWidth(selectedTabIndicatorWidth)//选中的tab指示器宽度
        setSelectedTabIndicatorHeight(selectedTabIndicatorHeight)//选中的tab指示器高度 默认1dp
        setXOffset(xOffset)//选中指示器左右偏移量
        setYOffset(yOffset)//默认y轴指示器位置下移 - 0 px
        // selectedTabIndicatorColor is a resource id resolved here, not a color value.
        setSelectedTabIndicatorColor(ResourceUtils.getColor(selectedTabIndicatorColor))//R.color.color_divider_210537
        setRoundIndicatorRadius()
    }

}
