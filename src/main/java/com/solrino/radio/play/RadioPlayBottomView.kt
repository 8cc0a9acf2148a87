package com.solrino.radio.play

import com.solrino.base.baseclass.BaseView

/**
 * View of the play page's bottom panel (comment and fox-den tabs). The presenter calls nothing on it.
 */
interface RadioPlayBottomView : BaseView
