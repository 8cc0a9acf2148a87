package com.solrino.im.utils

/**
 * Switch for the session list's mini-player footer: while on, the list shows a loading footer and
 * stops loading more whenever the mini player covers its bottom (BaseSessionListFragment.onResume).
 */
class OriginPlaceMainPresenter {
    companion object {
        var isEnabled: Boolean = true
    }
}
