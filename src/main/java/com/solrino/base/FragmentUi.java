package com.solrino.base;

/**
 * The UI of a list screen (BaseListMVPActivity, BaseListLazyLoadMVPFragment) handed to its
 * presenter.
 */
public interface FragmentUi extends MvpView {
}
