package com.solrino.room.panel.cart

import com.solrino.base.baseclass.BaseView

/**
 * LiveCartPresenter's view (LiveCartPanelDialog): the presenter keeps the panel's state and reports
 * its events, and asks the view for nothing beyond BaseView.
 */
interface CartPanelView : BaseView
