package com.solrino.base;

import com.solrino.base.baseclass.BaseView;

/**
 * The screen side of a {@link BasePresenter}: the same contract as {@link BaseView}, under the name
 * the screens of com.solrino.base use.
 */
public interface MvpView extends BaseView {
}
