package com.solrino.gift.giftcollect

import com.solrino.base.baseclass.BaseView
import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * GiftCollectBookDialog's presenter: the dialog only hosts GiftCollectBookFragment, whose own
 * presenter loads the book, so it asks this one for nothing.
 */
class GiftCollectDialogPresenter : BasePresenter2<BaseView>()
