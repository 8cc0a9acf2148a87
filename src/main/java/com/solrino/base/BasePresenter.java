package com.solrino.base;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * The presenter of the screens in com.solrino.base: {@link BasePresenter2} for an {@link MvpView}.
 */
public class BasePresenter<V extends MvpView> extends BasePresenter2<V> implements MvpPresenter {
}
