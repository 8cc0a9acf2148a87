package com.solrino.base.baseclass.mvi.internal

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * The presenter an MVI screen hands to its MVP base class: it carries no view and does no work,
 * since the screen's state and events run through its view models.
 */
class MviPresenter : BasePresenter2<BaseView>()
