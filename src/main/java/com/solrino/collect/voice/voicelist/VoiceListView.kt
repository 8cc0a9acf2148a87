package com.solrino.collect.voice.voicelist

import com.solrino.base.baseclass.BaseView

/**
 * The voice list page itself: it only hosts VoiceListFragment, which has its own view and
 * presenter (VoiceListView2, VoiceListPresenter2).
 */
interface VoiceListView : BaseView
