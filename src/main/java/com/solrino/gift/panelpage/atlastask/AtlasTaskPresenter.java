package com.solrino.gift.panelpage.atlastask;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * Presenter of the atlas task dialog (AtlasTaskDialog.createPresenter). The dialog's pages load
 * their own data, so it holds only the screen's lifecycle.
 */
public class AtlasTaskPresenter extends BasePresenter2<AtlasTaskView> {
}
