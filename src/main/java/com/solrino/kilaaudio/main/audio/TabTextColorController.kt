/*
 * Recolors and rescales the tab labels of a KilaTabLayout as its ViewPager scrolls. onPageScrolled
 * sorts each callback into three cases: settled on a page, dragging forward from the settled page,
 * or dragging backward from it. Each case applies a color to every tab text view. Settled pages
 * have fixed colors: page 0 uses normalColor, page 1 uses currentColor, and pages 2 and 3 use
 * white. Moving between pages blends the two ends with an ArgbEvaluator. currentColor is set from
 * outside through updateColorForOffset, and applySkinColors recomputes all three colors when the
 * skin or dark mode changes.
 */
package com.solrino.kilaaudio.main.audio

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.skin.SkinResourceIds
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.kilaaudio.R
import com.solrino.sharedbox.utils.DisplayUtils
import com.solrino.ui.tablayout.FragmentTabScaler
import com.solrino.ui.tablayout.KilaTabLayout

/**
 * Tab 文字颜色控制器：随 ViewPager 滑动在默认色、选中色与白色之间插值 Tab 文字颜色，并缩放 Tab。
 */
class TabTextColorController(
    tab: KilaTabLayout,
    viewpager: ViewPager?,
    fragmentList: List<BaseFragment>?,
    mode: Int,
    style: Int
) : FragmentTabScaler(tab, viewpager, fragmentList) {

    /** 默认字色。 */
    var normalColor: Int = if (mode == 2) {
        // At construction, mode 2 is the only mode that makes the default color white.
        Color.WHITE
    } else {
        ResourceUtils.getColor(R.color.black_27292B)
    }

    /**
     * 选中字色，由 style 决定。
     */
    var selectedColor: Int = if (
        style == 1
    ) {
        ResourceUtils.getColor(R.color.black_27292B)
    } else {
        Color.WHITE
    }

    /**
     * 当前字色，由 [updateColorForOffset] 按 offset 插值得到。
     */
    var currentColor: Int = selectedColor

    /** 上一次处理过的 positionOffset，避免重复写色。 */
    var lastOffset: Float = -1.0f

    /** 上次记录滚动目标 position。 */
    var currentPosition: Int = 1

    var argbEvaluator: ArgbEvaluator? = ArgbEvaluator()

    /**
     * 各 Tab 的文字 View（android.R.id.text1），取不到时为 null。
     */
    var tabTextViews: Array<TextView?> = arrayOfNulls(tab.getTabCount())

    init {
        // Filling stops at the first tab that is missing or has no custom view. That tab and every
        // later one keep a null entry, which applyTextColor skips.
        for (index in tabTextViews.indices) {
            val item = tab.getTabAt(index)
            if (item == null || item.getCustomView() == null) break
            tabTextViews[index] = item.getCustomView()?.findViewById<TextView>(android.R.id.text1)
        }
    }

    /**
     * 批量给所有 Tab 文字染色。null 元素直接跳过。
     */
    private fun applyTextColor(color: Int) {
        for (textView in tabTextViews) {
            textView ?: continue
            textView.setTextColor(color)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        when {
            // An offset of 0 means the pager has settled. The settled page becomes currentPosition
            // and its fixed color is applied.
            positionOffset == 0f -> {
                // 切到了一个 page 或者处于静止位置
                currentPosition = position
                resetColorForState(position)
            }

            // When position equals the settled page and the offset is not zero, the user is
            // dragging toward the next page. For example, a pager settled on page 1 reports
            // position 1 while moving to page 2.
            currentPosition == position -> {
                // forward
                blendForwardColor(currentPosition, positionOffset)
            }

            // ViewPager reports the left page of the visible pair, so position drops below
            // currentPosition when moving back. For example, going from page 1 to page 0 reports
            // position 0.
            currentPosition > position -> {
                // backward
                blendBackwardColor(currentPosition, positionOffset)
            }
        }
    }

    /**
     * 仅在停留于第 1 页时，按 [positionOffset] 在 [selectedColor] 与 [normalColor] 间插值出
     * [currentColor] 并应用到 Tab 文字。
     */
    fun updateColorForOffset(positionOffset: Float) {
        // Repeated offsets are ignored. lastOffset is updated only while currentPosition is 1.
        if (lastOffset == positionOffset) return
        if (currentPosition != 1) return
        lastOffset = positionOffset
        // An offset of 0 gives selectedColor and 1 gives normalColor, with 0.5 giving the
        // channel-wise midpoint of the two.
        currentColor = argbEvaluator?.evaluate(
            positionOffset, selectedColor, normalColor
        ) as Int
        applyTextColor(currentColor)
    }

    private fun blendForwardColor(currentItem: Int, positionOffset: Float) {
        when (currentItem) {
            // Leaving page 0 forward, all tabs blend from normalColor at offset 0 to currentColor
            // at offset 1, which is the color page 1 settles with. When the two colors are equal,
            // no blending is needed.
            0 -> {
                if (normalColor == currentColor) {
                    applyTextColor(normalColor)
                } else {
                    applyTextColor(
                        argbEvaluator?.evaluate(
                            positionOffset, normalColor, currentColor
                        ) as Int
                    )
                }
            }

            // Leaving page 1 forward, the tabs blend from currentColor to white, which is the
            // color page 2 settles with.
            1 -> {
                if (Color.WHITE == currentColor) {
                    applyTextColor(Color.WHITE)
                } else {
                    applyTextColor(
                        argbEvaluator?.evaluate(
                            positionOffset, currentColor, Color.WHITE
                        ) as Int
                    )
                }
            }
        }
    }

    private fun blendBackwardColor(currentItem: Int, positionOffset: Float) {
        // Only pages 2 and 1 blend backward. From any other page the colors stay as they are until
        // the scroll settles.
        when (currentItem) {
            // Going back from page 2, the offset runs from near 1 down to 0. 1 - offset turns that
            // into 0 to 1, so the tabs start white and end at currentColor.
            2 -> {
                if (Color.WHITE == currentColor) {
                    applyTextColor(Color.WHITE)
                } else {
                    applyTextColor(
                        argbEvaluator?.evaluate(
                            1 - positionOffset, Color.WHITE, currentColor
                        ) as Int
                    )
                }
            }

            // Going back from page 1, the tabs blend from currentColor toward normalColor, which
            // is page 0's settled color.
            1 -> {
                if (normalColor == currentColor) {
                    applyTextColor(normalColor)
                } else {
                    applyTextColor(
                        argbEvaluator?.evaluate(
                            1 - positionOffset, currentColor, normalColor
                        ) as Int
                    )
                }
            }
        }
    }

    private fun resetColorForState(position: Int) {
        when (position) {
            // Pages above 3 match no branch and keep whatever color they already have.
            0 -> applyTextColor(normalColor)
            1 -> applyTextColor(currentColor)
            2,
            3 -> applyTextColor(Color.WHITE)
        }
    }

    /**
     * 以底部居中为支点，按偏移缩放 Tab。
     */
    override fun shouldSkipTransform(customView: View, position: Int, offset: Float): Boolean {
        // The pivot sits at the horizontal center, 3 dp above the bottom edge, so scaling grows
        // the tab around that point.
        customView.pivotX = (customView.measuredWidth / 2.0f)
        customView.pivotY = (customView.measuredHeight - DisplayUtils.dpToPxInt(3)).toFloat()

        if (offset <= -1.0f) {
            customView.scaleX = 1f
            customView.scaleY = 1f
        } else if (offset <= 0.0f) {
            // For offsets in (-1, 0], the scale rises from 1 at -1 to 1 + tabScale at 0. For
            // example, with tabScale 0.2 an offset of -0.5 gives 1.1.
            val scale = (tabScale * (1.0f + offset)) + 1.0f
            customView.scaleX = scale
            customView.scaleY = scale
        } else if (offset < 1.0f) {
            // For offsets in (0, 1), the scale falls back symmetrically, so 0.5 with tabScale 0.2
            // also gives 1.1.
            val scale = (tabScale * (1.0f - offset)) + 1.0f
            customView.scaleX = scale
            customView.scaleY = scale
        } else {
            customView.scaleX = 1f
            customView.scaleY = 1f
        }
        return true
    }

    /**
     * 皮肤或深色模式变化时重新计算 [normalColor]、[selectedColor]、[currentColor]，
     * 并按 [currentPosition] 刷新文字颜色。
     */
    fun applySkinColors(mode: Int, style: Int) {
        // When a skin is set, mode decides the color, with mode 2 giving white. Without a skin,
        // the dark-mode setting decides.
        normalColor = if (SkinResourceIds.hasSkin()) {
            if (2 == mode) {
                Color.WHITE
            } else {
                ResourceUtils.getColor(R.color.black_27292B)
            }
        } else {
            if (DarkModeManager.getInstance().isDarkAppColorMode()) {
                Color.WHITE
            } else {
                ResourceUtils.getColor(R.color.black_27292B)
            }
        }
        // Any style other than 1 always selects white. Style 1 follows the skin and dark-mode
        // checks, but without the mode check.
        selectedColor = if (style == 1) {
            if (SkinResourceIds.hasSkin()) {
                ResourceUtils.getColor(R.color.black_27292B)
            } else {
                if (DarkModeManager.getInstance().isDarkAppColorMode()) {
                    Color.WHITE
                } else {
                    ResourceUtils.getColor(R.color.black_27292B)
                }
            }
        } else {
            Color.WHITE
        }
        // lastOffset is -1 until updateColorForOffset runs on page 1, and is treated as offset 0
        // here.
        currentColor = argbEvaluator?.evaluate(
            lastOffset.coerceAtLeast(0f), selectedColor, normalColor
        ) as Int
        // Reapplies the settled color for the current page, so the new colors appear without
        // waiting for a scroll.
        resetColorForState(currentPosition)
    }
}
