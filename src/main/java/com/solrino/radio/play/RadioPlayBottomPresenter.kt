package com.solrino.radio.play

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * Presenter of RadioPlayBottomFragment. The fragment keeps its tab state itself and only checks
 * that a presenter is attached before reporting.
 */
class RadioPlayBottomPresenter : BasePresenter2<RadioPlayBottomView>()
