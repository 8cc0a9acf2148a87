package com.solrino.person.setting.darkmode

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * Presenter of DarkModeSettingActivity. The screen works through DarkModeManager, so this one
 * holds only the screen's UI.
 */
class DarkModeSettingPresenter : BasePresenter2<DarkModeSettingView>()
