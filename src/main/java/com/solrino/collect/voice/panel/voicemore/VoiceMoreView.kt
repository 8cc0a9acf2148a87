package com.solrino.collect.voice.panel.voicemore

import com.solrino.base.baseclass.BaseView

/**
 * The voice "more" panel as VoiceMorePresenter drives it: the outcome of its favorite toggle.
 */
interface VoiceMoreView : BaseView {

    fun showFavoriteSuccess()

    fun showUnFavoriteSuccess()
}
