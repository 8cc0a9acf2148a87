package com.solrino.collect.voice.voicelist

import com.solrino.base.baseclass.BasePresenter

/**
 * Presenter of the voice list page. The page only hosts VoiceListFragment, whose
 * VoiceListPresenter2 loads the list, so nothing is loaded here.
 */
class VoiceListPresenter : BasePresenter<VoiceListView>()
