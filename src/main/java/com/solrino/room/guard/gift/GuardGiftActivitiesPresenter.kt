package com.solrino.room.guard.gift

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * GuardGiftActivitiesDialog's presenter: the dialog only hosts GuardGiftActivitiesFragment, whose
 * own presenter loads the activity, so it asks this one for nothing.
 */
class GuardGiftActivitiesPresenter : BasePresenter2<BaseView>()
