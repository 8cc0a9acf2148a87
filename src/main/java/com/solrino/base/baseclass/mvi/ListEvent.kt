package com.solrino.base.baseclass.mvi

import com.solrino.base.baseclass.mvi.internal.IUIEvent

/**
 * The one-off events a paged list's view model sends to the list controller when a load ends.
 */
sealed class ListEvent : IUIEvent {
    /** A first-page load ended: close the pull-to-refresh. */
    object StopRefresh : ListEvent()

    /** A first-page load ended: put the load-more footer back to its idle state. */
    object ResetLoadMore : ListEvent()

    /** A load-more request ended: close the load-more footer. */
    object StopLoadMore : ListEvent()

    /** The list has nothing to show: the screen shows its empty view. */
    object Empty : ListEvent()
}
