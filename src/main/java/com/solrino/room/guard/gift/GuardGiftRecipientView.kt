package com.solrino.room.guard.gift

import com.solrino.base.baseclass.BaseView
import com.solrino.room.network.data.DataGuardGiftAwardRecipient

/**
 * The guard gift reward record page (GuardGiftRecordFragment) as GuardGiftRecipientPresenter
 * drives it while it pages through a gift's recipients.
 */
interface GuardGiftRecipientView : BaseView {

    /** Ends the refresh and load-more indicators once a page has answered. */
    fun stopRefreshAndLoad()

    /** The recipients loaded so far, first page first. */
    fun onAwardRecipientsChanged(recipients: List<DataGuardGiftAwardRecipient>?)

    fun setLoadMoreEnabled(enabled: Boolean)

    fun showOrHideEmptyView(isShown: Boolean)
}
