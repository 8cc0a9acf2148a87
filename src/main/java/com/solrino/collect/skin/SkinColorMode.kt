package com.solrino.collect.skin

/**
 * The app's colour modes, as the dark-mode setting stores them ("select_app_color_mode") and
 * DarkModeManager applies them. SYSTEM follows the system's night mode.
 */
object SkinColorMode {
    const val LIGHT: Int = 1
    const val DARK: Int = 2
    const val SYSTEM: Int = 3

    @JvmStatic
    fun lightMode(): Int = LIGHT

    @JvmStatic
    fun darkMode(): Int = DARK

    @JvmStatic
    fun followSystemMode(): Int = SYSTEM
}
