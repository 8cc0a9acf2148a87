package com.solrino.base;

/**
 * The UI a screen hands its {@link BasePresenter}.
 */
public interface BaseUI extends MvpView {
}
