package com.solrino.radio.multibuy.notice

import com.solrino.base.baseclass.BaseView

/**
 * View of the multi-buy notice dialog. The presenter calls nothing on it.
 */
interface RadioBuyNoticeView : BaseView
