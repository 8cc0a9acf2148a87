package com.solrino.gift.suit;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the suit mall panel dialog; the page asks it for nothing beyond what its base class does.
 */
public class OriginPlaceMainView extends BasePresenter2<SuitMallPanelView> {
}
