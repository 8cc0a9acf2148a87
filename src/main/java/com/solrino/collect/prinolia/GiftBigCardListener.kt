package com.solrino.collect.prinolia

import app.prinolia.PrinoLiaCallback
import com.solrino.data.gift.wall.DataPrinoLiaBigCard

/**
 * A big-card callback for pages that only care about the card going away: the close animation's
 * end (PrinoLiaCardAnimManager reports it as onEmpty) arrives as onClose, the rest do nothing.
 */
interface GiftBigCardListener : PrinoLiaCallback {

    fun onClose() {}

    override fun onEmpty() {
        onClose()
    }

    override fun onCardShown(card: DataPrinoLiaBigCard?) {}

    override fun onRefresh() {}

    override fun onCardUpdated(card: DataPrinoLiaBigCard?) {}

    override fun onCardRemoved(card: DataPrinoLiaBigCard?) {}

    override fun onGiftIdSelected(giftId: Long?) {}

    override fun onCardSelected(card: DataPrinoLiaBigCard?) {}

    override fun onLoadMore() {}

    override fun onPageChanged(index: Int, position: Long) {}

    override fun onRetry() {}
}
