package com.solrino.gift.panelpage.originplace;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of the origin place panel (OriginPlacePanel.createPresenter). The panel's main page
 * loads the data with its own presenter, so this one holds only the screen's lifecycle.
 */
public class OriginPlacePresenter extends BasePresenter2<BaseView> {
}
