package com.solrino.gift.decor;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the decoration panel dialog; the page asks it for nothing beyond what its base class does.
 */
public class DecorPanelPresenter extends BasePresenter2<DecorPanelView> {
}
