/*
 * Drives the tab strip over a ViewPager: each tab grows as its page comes into view, and all tab
 * labels share one text colour that is blended as the pager moves. The constructor picks the
 * starting colours and caches each tab's label. onPageScrolled then tracks the settled page in
 * currentPosition and sends forward swipes to getSelectedColor and backward swipes to
 * getSelectedColorBack, and both end in setTabTextColor. updateScrollColor and refreshColors
 * rewrite selectedColor from outside, so the next settled page or scroll frame uses the new value.
 * Colours are defined for pages 0 to 3, and on other pages the labels keep their last colour.
 */
package com.solrino.kilaaudio.main.audio

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solrino.base.baseclass.BaseFragment
import com.solrino.base.utils.ResourceUtils
import com.solrino.collect.skin.SkinManager
import com.solrino.collect.skin.darkmode.DarkModeManager
import com.solrino.kilaaudio.R
import com.solrino.sharedbox.utils.DensityUtils
import com.solrino.ui.tablayout.KilaTabLayout
import com.solrino.ui.tablayout.FragmentTabScaler

/**
 * topColor 2 makes normalColor white and any other value gives the dark resource colour;
 * bottomColor 1 makes pageColor the dark resource colour and any other value gives white.
 */
class ManBoTabNavigationTransformer(
    tabLayout: KilaTabLayout,
    pager: ViewPager?,
    list: List<BaseFragment>?,
    topColor : Int,
    bottomColor : Int
) : FragmentTabScaler(tabLayout, pager, list) {

    /**
     * Label colour while page 0 is settled. The starting values 1, 2, 2 are replaced in init
     * before any use.
     */
    var normalColor = 1
    var pageColor = 2
    var selectedColor = 2
    /**
     * Last offset accepted by updateScrollColor. The -1 marks that none has been seen yet, so the
     * first call always differs, and refreshColors clamps it to 0.
     */
    var scrollOffset = -1f
    /**
     * Page last reported as settled. It starts at 1, so updateScrollColor acts before the pager
     * has reported any settled position.
     */
    var currentPosition = 1

    var argbEvaluator: ArgbEvaluator? = null
    /**
     * One label per tab index, filled in init. Entries stay null from the first tab that lacks a
     * custom view onward.
     */
    var tabTextViews: Array<TextView?> = arrayOfNulls(0)

    init {
        normalColor = if (topColor == 2) Color.WHITE else ResourceUtils.getColor(R.color.black_27292B)
        pageColor = if (bottomColor == 1) ResourceUtils.getColor(R.color.black_27292B) else Color.WHITE
        selectedColor = pageColor
        val count = tabLayout.tabCount
        argbEvaluator = ArgbEvaluator()
        tabTextViews = arrayOfNulls(count)
        for (i in 0 until count) {
            // The loop stops at the first missing tab or custom view rather than skipping it, so
            // no later tab is ever coloured.
            val tab = tabLayout.getTabAt(i) ?: break
            tab.customView ?: break
            tabTextViews[i] = tab.customView?.findViewById(android.R.id.text1)
        }
    }

    /**
     * Every cached label gets the same colour, and null slots are skipped.
     */
    private fun setTabTextColor(color: Int) {
        val count = tabTextViews.size
        for (i in 0 until count) {
            val tv = tabTextViews[i]
            if (tv != null) {
                tv?.setTextColor(color)
            }
        }
    }

    /**
     * Handles a forward swipe from page pos toward pos + 1, with positionOffset rising from 0 to
     * 1. From page 0 the colour runs from normalColor to selectedColor, and from page 1 it runs
     * from selectedColor to white; at offset 0.5 each channel lies halfway between the two ends.
     * On other pages the colour does not change. The equality checks skip the blend when both ends
     * are the same.
     */
    private fun getSelectedColor(pos: Int, positionOffset: Float) {
        if (pos == 0) {
            if (normalColor == selectedColor) {
                setTabTextColor(normalColor)
            } else {
                val curColor = argbEvaluator?.evaluate(
                    positionOffset,
                    normalColor,
                    selectedColor
                ) as Int
                setTabTextColor(curColor)
            }
        } else if (pos == 1) {
            if (selectedColor == Color.WHITE) {
                setTabTextColor(Color.WHITE)
            } else {
                val curColor = argbEvaluator?.evaluate(
                    positionOffset, selectedColor, Color.WHITE
                ) as Int
                setTabTextColor(curColor)
            }
        }
    }

    /**
     * Handles a backward swipe away from page pos. The pager reports pos - 1 with an offset
     * falling from 1 to 0, so 1 - positionOffset rises from 0 to 1. This mirrors getSelectedColor,
     * so a half-way swipe gives the same colour from either direction.
     */
    private fun getSelectedColorBack(pos: Int, positionOffset: Float) {
        if (pos == 1) {
            if (normalColor == selectedColor) {
                setTabTextColor(normalColor)
            } else {
                val curColor = argbEvaluator?.evaluate(
                    1 - positionOffset,
                    selectedColor,
                    normalColor
                ) as Int
                setTabTextColor(curColor)
            }
        } else if (pos == 2) {
            if (selectedColor == Color.WHITE) {
                setTabTextColor(Color.WHITE)
            } else {
                val curColor = argbEvaluator?.evaluate(
                    1 - positionOffset,
                    Color.WHITE, selectedColor
                ) as Int
                setTabTextColor(curColor)
            }
        }
    }

    /**
     * Colour for a settled page: normalColor on page 0, selectedColor on page 1 and white on pages
     * 2 and 3. Any other index leaves the labels untouched.
     */
    private fun initSelectedColor(i: Int) {
        if (i == 0) {
            setTabTextColor(normalColor)
        } else if (i == 1) {
            setTabTextColor(selectedColor)
        } else if (i == 2 || i == 3) {
            setTabTextColor(Color.WHITE)
        }
    }

    // Scales the tab around its bottom centre according to the scroll position.
    override fun shouldSkipTransform(view: View, position: Int, positionOffset: Float): Boolean {
        // The pivot sits at the horizontal centre, 3 dp above the bottom edge, so the label grows
        // upward and to both sides.
        view.setPivotX(view.measuredWidth / 2f)
        view.setPivotY((view.measuredHeight - DensityUtils.dp2px(3)).toFloat())
        if (positionOffset <= -1.0f) {
            view.scaleY = 1.0f
            view.scaleX = 1.0f
        } else if (positionOffset <= 0) {
            // The scale peaks at 1 + getTabScale() when the offset is 0 and falls linearly to 1 at
            // -1 or 1. For example, with a tab scale of 0.2 and an offset of -0.5 the factor is
            // 1.1.
            val scaleFactor = 1 + getTabScale() * (positionOffset + 1)
            view.scaleY = scaleFactor
            view.scaleX = scaleFactor
        } else if (positionOffset < 1.0f) {
            val scaleFactor = 1 + getTabScale() * (1 - positionOffset)
            view.scaleY = scaleFactor
            view.scaleX = scaleFactor
        } else {
            view.scaleY = 1.0f
            view.scaleX = 1.0f
        }
        return true
    }


    // Blends the tab text colour between the page colour and the normal colour while on position 1.
    fun updateScrollColor(offset: Float) {
        // Repeated offsets are ignored. The stored offset changes only while page 1 is current, so
        // offsets sent on other pages are dropped and not replayed later. An offset of 0 gives
        // pageColor and an offset of 1 gives normalColor.
        if (scrollOffset != offset) {
            val pop = currentPosition
            if (pop == 1) {
                scrollOffset = offset
                selectedColor = argbEvaluator?.evaluate(
                    offset,
                    pageColor,
                    normalColor
                ) as Int
                setTabTextColor(selectedColor)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // A zero offset means the pager rests on position. That position becomes the reference for
        // telling forward swipes from backward ones.
        if (positionOffset == 0f) {
            currentPosition = position
            initSelectedColor(position)
        } else if (currentPosition == position) {
            getSelectedColor(currentPosition, positionOffset)
        } else if (currentPosition > position) {
            getSelectedColorBack(currentPosition, positionOffset)
        }
    }

    /**
     * Recomputes both base colours for the current skin and colour mode. It then rebuilds
     * selectedColor from the last scroll offset and repaints the labels for the settled page.
     */
    fun refreshColors(topColor: Int, bottomColor: Int) {
        val skinManager = SkinManager
        // On a dark skin, topColor decides the colour as it does in init. Otherwise topColor is
        // ignored, and the app's dark colour mode picks white or the dark resource colour.
        normalColor = if (skinManager.isDarkSkin) {
            if (topColor == 2) Color.WHITE else ResourceUtils.getColor(
                R.color.black_27292B
            )
        } else {
            if (DarkModeManager.getInstance().isDarkAppColorMode()) {
                Color.WHITE
            } else {
                ResourceUtils.getColor(R.color.black_27292B)
            }
        }
        // Only bottomColor 1 follows the skin and colour mode, and any other value gives white.
        pageColor = if (bottomColor == 1) {
            if (skinManager.isDarkSkin) {
                ResourceUtils.getColor(
                    R.color.black_27292B
                )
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
        // scrollOffset is still -1 if updateScrollColor never ran, and clamping it to 0 then
        // yields pageColor.
        selectedColor = argbEvaluator?.evaluate(
            scrollOffset.coerceAtLeast(0f),
            pageColor,
            normalColor
        ) as Int
        initSelectedColor(currentPosition)
    }
}
