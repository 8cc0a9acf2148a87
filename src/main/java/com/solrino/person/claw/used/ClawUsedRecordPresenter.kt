package com.solrino.person.claw.used

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * Presenter of ClawUsedRecordActivity. The record lists are loaded by each tab's
 * ClawUsedPresenter, so this one holds only the screen's UI.
 */
class ClawUsedRecordPresenter : BasePresenter2<ClawUsedRecordView>()
