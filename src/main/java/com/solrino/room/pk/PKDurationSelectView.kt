package com.solrino.room.pk

import com.solrino.base.baseclass.BaseView

/**
 * PkSwitchPresenter's view (PKDurationSelectDialog): shows the PK duration the server accepted.
 */
interface PKDurationSelectView : BaseView {

    fun updateData(mDuration: Int)
}
