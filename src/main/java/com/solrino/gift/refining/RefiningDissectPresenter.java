package com.solrino.gift.refining;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the refining and dissect page; the page asks it for nothing beyond what its base class does.
 */
public class RefiningDissectPresenter extends BasePresenter2<RefiningDissectView> {
}
