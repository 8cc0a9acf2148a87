package com.solrino.gift.refining.record;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the refining and dissect record dialog; the page asks it for nothing beyond what its base class does.
 */
public class GiftRefineDissectPresenter extends BasePresenter2<GiftRefineDissectView> {
}
