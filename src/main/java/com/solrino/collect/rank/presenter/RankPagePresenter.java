package com.solrino.collect.rank.presenter;

import com.solrino.base.baseclass.mvp.BasePresenter2;

import ui.view.EmptyMarkerView;

/**
 * Rank page presenter.
 */
public final class RankPagePresenter extends BasePresenter2<EmptyMarkerView> {
}
