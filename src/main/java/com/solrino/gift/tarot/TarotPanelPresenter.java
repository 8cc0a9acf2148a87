package com.solrino.gift.tarot;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the tarot panel dialog; the page asks it for nothing beyond what its base class does.
 */
public class TarotPanelPresenter extends BasePresenter2<TarotPanelView> {
}
