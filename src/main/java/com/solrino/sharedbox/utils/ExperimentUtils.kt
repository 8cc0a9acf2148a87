package com.solrino.sharedbox.utils

import com.solrino.base.utils.ResourceUtils
import com.solrino.sharedbox.R
import kotlin.jvm.JvmStatic

/**
 * The style experiments the pages ask about. No experiment service hands out variants here, so
 * every switch answers the default (control) style until one is set.
 */
class ExperimentUtils private constructor() {

    /** Search result lists in the transparent style (no footer background). */
    var transparentStyle = false

    /** The new list style (larger covers, no item background). */
    var newStyle = false

    var newSkin = false
    var simpleSkin = false
    var largeFontSkin = false

    /** Goods cards without the shop name. */
    var shopNameHidden = false

    fun isTransparentStyle(): Boolean = transparentStyle

    /** The search page experiment: the same switch as the transparent style. */
    fun isEnabled(): Boolean = transparentStyle

    fun isNewStyle(): Boolean = newStyle

    fun isNewStyleEnabled(): Boolean = newStyle

    fun isNewSkin(): Boolean = newSkin

    fun isSimpleSkin(): Boolean = simpleSkin

    fun isLargeFontSkin(): Boolean = largeFontSkin

    fun isShopNameHidden(): Boolean = shopNameHidden

    /** Colour of the search word inside highlighted titles. */
    fun getHighlightColor(): Int = ResourceUtils.getColor(R.color.app_main_color)

    companion object {
        private val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ExperimentUtils() }

        @JvmStatic
        fun getInstance(): ExperimentUtils = sharedInstance
    }
}
