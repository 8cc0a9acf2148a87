package com.solrino.room.panel.pet

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * PetDialog's presenter: the dialog only hosts the pet pages and their guide coordinator, so it
 * asks this one for nothing.
 */
class PetPresenter : BasePresenter2<BaseView>()
