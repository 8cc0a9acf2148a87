package com.solrino.room.voiceconnect

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * VoiceConnectingPanelFragment's presenter: the panel only hosts the voice-connect page, whose own
 * presenter (VoiceConnectPresenter) does the work, so it asks this one for nothing.
 */
class VoiceConnectPresenter2 : BasePresenter2<BaseView>()
