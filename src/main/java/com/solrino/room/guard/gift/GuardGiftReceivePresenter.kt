package com.solrino.room.guard.gift

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * GuardGiftReceiveDialogFragment's presenter: the dialog is filled by the caller that opens it,
 * so it asks this one for nothing.
 */
class GuardGiftReceivePresenter : BasePresenter2<BaseView>()
