package com.solrino.room.guard.gift

import com.solrino.base.baseclass.mvp.BasePresenter2

/**
 * GuardGiftGoodsDetailFragment's presenter: the card is filled from its arguments alone, so the
 * fragment asks this one for nothing.
 */
class GuardGiftGoodsDetailPresenter : BasePresenter2<GuardGiftView>()
