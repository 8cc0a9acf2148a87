package com.solrino.room.guard.gift

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * GuardGiftRuleDialogFragment's presenter: the rule text comes in the arguments, so the dialog
 * asks this one for nothing.
 */
class GuardGiftRulePresenter : BasePresenter2<BaseView>()
