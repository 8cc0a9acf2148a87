package com.solrino.collect.forbid;

import com.solrino.base.baseclass.mvp.BasePresenter2;

/**
 * ShutUpRangeListSelectDialog's presenter: the dialog lists the options it was given and reports
 * the tapped one to its listener, so it asks this one for nothing.
 */
public class ShutUpRangeListPresenter extends BasePresenter2<ShutUpRangeListView> {
}
