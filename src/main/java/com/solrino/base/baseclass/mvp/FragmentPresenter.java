package com.solrino.base.baseclass.mvp;

import com.solrino.base.baseclass.BaseView;

/**
 * The presenter of a dialog or page that keeps its logic in the view and needs only the base
 * lifecycle.
 */
public class FragmentPresenter extends BasePresenter2<BaseView> {
}
