package com.solrino.person.setting.darkmode

import com.solrino.base.baseclass.BaseView

/**
 * The dark mode setting screen. DarkModeManager drives it directly (config fetch, download
 * progress, colour mode), so it takes no calls beyond BaseView's.
 */
interface DarkModeSettingView : BaseView
