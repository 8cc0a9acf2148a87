package com.solrino.radio.multibuy.notice

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * Presenter of RadioBuyNoticeDialog; the dialog's buttons act through RadioMultiBuyManager itself.
 */
class RadioBuyNoticePresenter : BasePresenter2<RadioBuyNoticeView>()
