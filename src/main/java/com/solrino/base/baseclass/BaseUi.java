package com.solrino.base.baseclass;

/**
 * The UI a screen hands its presenter.
 */
public interface BaseUi extends BaseView {
}
