package com.solrino.person.claw.radio

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * Presenter of ClawRadioActivity. Each tab's ClawRadioListFragment has its own
 * ClawRadioListPresenter that loads the list, so this one holds only the screen's UI.
 */
class ClawRadioPresenter : BasePresenter2<ClawRadioPageView>()
