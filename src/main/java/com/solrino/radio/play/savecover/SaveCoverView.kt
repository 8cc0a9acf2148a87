package com.solrino.radio.play.savecover

import com.solrino.base.baseclass.BaseView

/**
 * View of the save-cover dialog: the presenter only shows and dismisses the waiting dialog (BaseView's).
 */
interface SaveCoverView : BaseView
