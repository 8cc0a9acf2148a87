package com.solrino.collect.voice.detail

import com.solrino.base.baseclass.BaseView
import com.solrino.data.radio.DataRadioDramaSet

/**
 * The voice detail page as RadioSetDetailPresenter drives it: the loaded set (null when the
 * response had none) and the outcome of a favorite toggle.
 */
interface VoiceDetailView : BaseView {

    fun showRadioSetDetail(data: DataRadioDramaSet?)

    fun showFavoriteSuccess()

    fun showUnFavoriteSuccess()
}
