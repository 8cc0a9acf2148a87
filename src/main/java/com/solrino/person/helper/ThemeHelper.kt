/*
 * Persists the chosen theme variant string under one preference key via SpUtils and the app
 * context; reading falls back to NORMAL_VARIANT.
 */
package com.solrino.person.helper

import com.solrino.base.utils.SpUtils
import app.appinit.AppResources

object ThemeHelper {
    const val NORMAL_VARIANT = "normal"
    const val READ_VARIANT = "read"

    private const val THEME_VARIANT_KEY = "key_sp_ui_theme_variants"

    /**
     * 获取主题变体
     */
    fun getThemeVariant(): String{
        // The cast to String expects the value stored under this key to be a String.
        val themeVariants = SpUtils.getValue(
            AppResources.getInstance().getContext(),
            THEME_VARIANT_KEY, NORMAL_VARIANT
        ) as String
        return themeVariants
    }

    fun setThemeVariant(themeVariant: String) {
        SpUtils.putValue(
            AppResources.getInstance().getContext(),
            THEME_VARIANT_KEY, themeVariant
        )
    }

}
