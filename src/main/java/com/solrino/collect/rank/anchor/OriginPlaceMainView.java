package com.solrino.collect.rank.anchor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the anchor rank container; the page asks it for nothing beyond what its base
 * class does (each rank tab's fragment loads its own list).
 */
public class OriginPlaceMainView extends BasePresenter2<BaseView> {
}
